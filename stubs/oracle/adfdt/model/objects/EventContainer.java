// Stand-in for the host editor's type of a binding that holds the events of several page definitions.
package oracle.adfdt.model.objects;

import java.util.List;
import java.util.Map;

public interface EventContainer
{
  /**
   * Returns the producer names of each page definition.
   */
  Map<PageDefinition, Object> getAllEventProducers();

  /**
   * Returns the consumer handler names of each page definition.
   */
  Map<PageDefinition, Object> getAllEventConsumers();

  /**
   * Returns the event names of each producer.
   */
  Map<String, List> getAllEvents();

  /**
   * Returns the page definitions with the pages that use them.
   */
  Map<PageDefinition, String> getPageDefinitions();
}
