// Stand-in for the host editor's DOM helper.
package oracle.adfdt.model.objects;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class DomIterableFactory
{
  private DomIterableFactory()
  {
  }

  /**
   * Returns the direct child elements as a snapshot, so callers may remove them while iterating.
   */
  public static Iterable<Element> elementIterable(Element parent)
  {
    List<Element> children = new ArrayList<Element>();
    for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
    {
      if (node instanceof Element)
        children.add((Element)node);
    }
    return children;
  }
}
