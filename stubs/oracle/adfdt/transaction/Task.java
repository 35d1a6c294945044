// Stand-in for the host editor's unit of work run under a transaction.
package oracle.adfdt.transaction;

public interface Task
{
  /**
   * Does the work.
   */
  void run();
}
