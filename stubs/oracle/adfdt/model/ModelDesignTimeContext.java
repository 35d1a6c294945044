// Stand-in for the host editor's design-time context; the host fills its page map.
package oracle.adfdt.model;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.adfdt.model.objects.PageDefinition;

public class ModelDesignTimeContext
{
  private final Map<String, PageDefinition> pageMap = new LinkedHashMap<String, PageDefinition>();

  /**
   * Returns the page map: page path to its page definition.
   */
  public Map<String, PageDefinition> getPageMap()
  {
    return pageMap;
  }
}
