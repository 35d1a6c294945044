// Stand-in for the controller's task flow call activity, static or dynamic.
package oracle.adf.controller.metadata.model;

import java.util.List;

import oracle.adf.controller.TaskFlowId;

public class TaskFlowCall
{
  private final TaskFlowId taskFlowId;
  private final List<TaskFlowId> taskFlowHints;

  /**
   * Makes a static call of the task flow.
   */
  public TaskFlowCall(TaskFlowId taskFlowId)
  {
    this.taskFlowId = taskFlowId;
    this.taskFlowHints = null;
  }

  /**
   * Makes a dynamic call, with the task flows it may call as hints.
   */
  public TaskFlowCall(List<TaskFlowId> taskFlowHints)
  {
    this.taskFlowId = null;
    this.taskFlowHints = taskFlowHints;
  }

  /**
   * Returns the called task flow's id; null for a dynamic call.
   */
  public TaskFlowId getTaskFlowId()
  {
    return taskFlowId;
  }

  /**
   * Tells whether the call is dynamic.
   */
  public boolean isDynamic()
  {
    return taskFlowHints != null;
  }

  /**
   * Returns the hinted task flows of a dynamic call.
   */
  public List<TaskFlowId> getTaskFlowHints()
  {
    return taskFlowHints;
  }
}
