package oracle.adf.controller.internal.dtrt.context;

import oracle.adfdt.model.objects.PageDefinition;

/**
 * Holds the page definition that design-time look-ups of task flow metadata run against.
 */
public final class CurrentContext
{
  private static final CurrentContext INSTANCE = new CurrentContext();
  private PageDefinition pageDefinition;

  private CurrentContext()
  {
  }

  /**
   * Returns the one instance.
   */
  public static CurrentContext getInstance()
  {
    return INSTANCE;
  }

  /**
   * Sets the current page definition.
   */
  public void setPageDefinition(PageDefinition pageDefinition)
  {
    this.pageDefinition = pageDefinition;
  }

  /**
   * Returns the current page definition, or null when none is set.
   */
  public PageDefinition getPageDefinition()
  {
    return pageDefinition;
  }
}
