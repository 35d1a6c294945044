// Stand-in for the host editor's factory type: it wraps the elements of one namespace.
package oracle.adfdt.model.objects;

import org.w3c.dom.Element;

public interface ElementObjectFactory
{
  /**
   * Returns the namespace whose elements this factory wraps.
   */
  String getNameSpaceUrl();

  /**
   * Returns a wrapper for the element, or null for one it does not handle.
   */
  BaseElementObject create(Element element);
}
