// Stand-in for the host editor's look-up of page definitions in the page map.
package oracle.adfdt.model.util;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.objects.PageDefinition;

public final class PageDefinitionProviderUtil
{
  private static final PageDefinitionProviderUtil INSTANCE = new PageDefinitionProviderUtil();

  private PageDefinitionProviderUtil()
  {
  }

  /**
   * Returns the one instance.
   */
  public static PageDefinitionProviderUtil getInstance()
  {
    return INSTANCE;
  }

  /**
   * Returns each page's definition with the page, in page order; pages not in the map are skipped.
   */
  public Map<PageDefinition, String> findPageDefinitionAndUsageWithPageMapPath(ModelDesignTimeContext context,
                                                                              List<String> pages)
  {
    Map<PageDefinition, String> found = new LinkedHashMap<PageDefinition, String>();
    for (String page : pages)
    {
      PageDefinition pageDefinition = context.getPageMap().get(page);
      if (pageDefinition != null)
        found.put(pageDefinition, page);
    }
    return found;
  }
}
