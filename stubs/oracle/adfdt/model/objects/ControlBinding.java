// Stand-in for the host editor's wrapper of a control binding of a page definition.
package oracle.adfdt.model.objects;

public abstract class ControlBinding extends BaseElementObject
{
  /**
   * Tells whether the binding has its own editing dialog; none has here.
   */
  public boolean hasCustomDialog()
  {
    return false;
  }

  /**
   * Returns the title of the binding's own dialog; there is none here.
   */
  public String getCustomDialogTitle()
  {
    return null;
  }
}
