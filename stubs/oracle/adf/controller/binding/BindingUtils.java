// Stand-in for the controller's access to the current binding context, which the host sets.
package oracle.adf.controller.binding;

import oracle.adf.model.BindingContext;

public final class BindingUtils
{
  private static BindingContext bindingContext;

  private BindingUtils()
  {
  }

  /**
   * Returns the current binding context, null until one is set.
   */
  public static BindingContext getBindingContext()
  {
    return bindingContext;
  }

  /**
   * Sets the current binding context.
   */
  public static void setBindingContext(BindingContext context)
  {
    bindingContext = context;
  }
}
