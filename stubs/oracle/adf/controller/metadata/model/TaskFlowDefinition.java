// Stand-in for the controller's task flow definition: its id and its activities in order.
package oracle.adf.controller.metadata.model;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.adf.controller.TaskFlowId;
import oracle.adf.controller.metadata.ActivityId;

public class TaskFlowDefinition
{
  private final TaskFlowId taskFlowId;
  private final Map<ActivityId, Activity> activities = new LinkedHashMap<ActivityId, Activity>();

  /**
   * Makes an empty definition of the task flow.
   */
  public TaskFlowDefinition(TaskFlowId taskFlowId)
  {
    this.taskFlowId = taskFlowId;
  }

  /**
   * Returns the task flow's id.
   */
  public TaskFlowId getTaskFlowId()
  {
    return taskFlowId;
  }

  /**
   * Returns the activities in the order they were added.
   */
  public Map<ActivityId, Activity> getActivities()
  {
    return activities;
  }
}
