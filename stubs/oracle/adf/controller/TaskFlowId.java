// Stand-in for the controller's task flow id: a document name and a flow name.
package oracle.adf.controller;

public record TaskFlowId(String documentName, String localTaskFlowId)
{
  /**
   * Parses text of the form "document#id"; text without '#' is an id alone.
   */
  public static TaskFlowId parse(String text)
  {
    int hash = text.indexOf('#');
    return new TaskFlowId(hash < 0 ? null : text.substring(0, hash), text.substring(hash + 1));
  }

  /**
   * Returns the id in the form "document#id".
   */
  @Override
  public String toString()
  {
    return documentName == null ? localTaskFlowId : documentName + "#" + localTaskFlowId;
  }
}
