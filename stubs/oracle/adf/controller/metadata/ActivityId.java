// Stand-in for the controller's activity id: a value naming one activity of a task flow.
package oracle.adf.controller.metadata;

public record ActivityId(String id)
{
}
