// Stand-in for the controller's message keys.
package oracle.adf.controller.resource;

public enum ExceptionKey
{
  INVALID_TASKFLOW_ID
}
