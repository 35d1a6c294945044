// Stand-in for the controller's view activity: the page it shows.
package oracle.adf.controller.metadata.model;

public class View
{
  private final String pageName;

  /**
   * Makes a view of the page.
   */
  public View(String pageName)
  {
    this.pageName = pageName;
  }

  /**
   * Returns the page's path.
   */
  public String getPageName()
  {
    return pageName;
  }
}
