// Stand-in for the controller's metadata service: it answers from the definitions the host added.
package oracle.adf.controller.metadata;

import java.util.HashMap;
import java.util.Map;

import oracle.adf.controller.TaskFlowId;
import oracle.adf.controller.metadata.model.TaskFlowDefinition;

public final class MetadataService
{
  private static final MetadataService INSTANCE = new MetadataService();
  private final Map<TaskFlowId, TaskFlowDefinition> definitions = new HashMap<TaskFlowId, TaskFlowDefinition>();

  private MetadataService()
  {
  }

  /**
   * Returns the one instance.
   */
  public static MetadataService getInstance()
  {
    return INSTANCE;
  }

  /**
   * Returns the definition of the task flow, or null when it is unknown.
   */
  public TaskFlowDefinition getTaskFlowDefinition(TaskFlowId id)
  {
    return definitions.get(id);
  }

  /**
   * Adds a definition under its task flow id.
   */
  public void addTaskFlowDefinition(TaskFlowDefinition definition)
  {
    definitions.put(definition.getTaskFlowId(), definition);
  }
}
