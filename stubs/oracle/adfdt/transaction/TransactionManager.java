// Stand-in for the host editor's transaction manager: it runs each task at once.
package oracle.adfdt.transaction;

public class TransactionManager
{
  /**
   * Runs the named task.
   */
  public void runTaskUnderTransaction(String name, Task task)
  {
    task.run();
  }
}
