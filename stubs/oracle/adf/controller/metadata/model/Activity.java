// Stand-in for the controller's activity of a task flow: its type and its metadata object.
package oracle.adf.controller.metadata.model;

public class Activity
{
  private final String type;
  private final Object metadataObject;

  /**
   * Makes an activity of the type ("view", "task-flow-call") over its metadata object.
   */
  public Activity(String type, Object metadataObject)
  {
    this.type = type;
    this.metadataObject = metadataObject;
  }

  /**
   * Returns the activity's type.
   */
  public String getType()
  {
    return type;
  }

  /**
   * Returns the metadata object, a View or a TaskFlowCall.
   */
  public Object getMetadataObject()
  {
    return metadataObject;
  }
}
