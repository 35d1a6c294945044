// Stand-in for the host editor's event editor type: the event names a binding offers.
package oracle.adfdt.model.objects;

public interface EventEditorHelper
{
  /**
   * Returns the names of the event producers.
   */
  String[] getEventProducerNames();

  /**
   * Returns the handler names of the event consumers.
   */
  String[] getEventConsumerHandlerNames();

  /**
   * Returns the event names of the named producer.
   */
  String[] getEventDefNamesFromProducer(String producerPath);
}
