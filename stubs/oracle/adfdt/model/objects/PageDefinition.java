// Stand-in for the host editor's wrapper of a pageDefinition element, reading its events from the XML.
package oracle.adfdt.model.objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PageDefinition extends BaseElementObject
{
  /**
   * Returns the ids of the elements that have a direct events child.
   */
  public String[] getEventProducerNames()
  {
    List<String> names = new ArrayList<String>();
    for (Element producer : elements(null))
    {
      if (producer.hasAttribute("id") && findEvents(producer) != null)
        names.add(producer.getAttribute("id"));
    }
    return names.toArray(new String[0]);
  }

  /**
   * Returns the handler of every consumer element.
   */
  public String[] getEventConsumerHandlerNames()
  {
    List<String> names = new ArrayList<String>();
    for (Element consumer : elements("consumer"))
      names.add(consumer.getAttribute("handler"));
    return names.toArray(new String[0]);
  }

  /**
   * Returns the names of the event elements of the named producer.
   */
  public String[] getEventDefNamesFromProducer(String producerName)
  {
    List<String> names = new ArrayList<String>();
    for (Element producer : elements(null))
    {
      Element events = findEvents(producer);
      if (events == null || !producerName.equals(producer.getAttribute("id")))
        continue;
      for (Element event : DomIterableFactory.elementIterable(events))
      {
        if (event.getNodeName().equals("event"))
          names.add(event.getAttribute("name"));
      }
    }
    return names.toArray(new String[0]);
  }

  /**
   * Returns the given page definition with its producer names.
   */
  public Map<PageDefinition, List<String>> getAllEventProducers(PageDefinition pageDefinition)
  {
    return Collections.singletonMap(pageDefinition,
                                    Arrays.asList(pageDefinition.getEventProducerNames()));
  }

  /**
   * Returns the given page definition with its consumer handler names.
   */
  public Map<PageDefinition, List<String>> getAllEventConsumers(PageDefinition pageDefinition)
  {
    return Collections.singletonMap(pageDefinition,
                                    Arrays.asList(pageDefinition.getEventConsumerHandlerNames()));
  }

  /**
   * Returns each producer name of the given page definition with its event names.
   */
  public Map<String, List<String>> getAllEvents(PageDefinition pageDefinition)
  {
    Map<String, List<String>> events = new LinkedHashMap<String, List<String>>();
    for (String producer : pageDefinition.getEventProducerNames())
      events.put(producer, Arrays.asList(pageDefinition.getEventDefNamesFromProducer(producer)));
    return events;
  }

  /**
   * Returns the elements below the page definition of that node name, or all of them for null.
   */
  private List<Element> elements(String name)
  {
    List<Element> found = new ArrayList<Element>();
    NodeList nodes = getElement().getElementsByTagName(name == null ? "*" : name);
    for (int i = 0; i < nodes.getLength(); i++)
      found.add((Element)nodes.item(i));
    return found;
  }

  /**
   * Returns the direct events child of the element, or null.
   */
  private static Element findEvents(Element element)
  {
    for (Element child : DomIterableFactory.elementIterable(element))
    {
      if (child.getNodeName().equals("events"))
        return child;
    }
    return null;
  }
}
