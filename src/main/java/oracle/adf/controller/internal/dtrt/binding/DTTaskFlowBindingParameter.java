/*
 * Design-time object for a "parameter" element in the controller binding namespace, the child type
 * that DTTaskFlowBinding creates and lists under its "parameters" container. It names DCParameter
 * and DCParameterDef as its binding and definition classes, and keeps the parameter's expression
 * in the element's "value" attribute through getExpression and setExpression.
 */
package oracle.adf.controller.internal.dtrt.binding;

import oracle.adf.model.binding.DCDefBase;
import oracle.adf.model.binding.DCParameter;
import oracle.adf.model.binding.DCParameterDef;
import oracle.adfdt.model.objects.ControlBinding;

public class DTTaskFlowBindingParameter extends ControlBinding
{
  public DTTaskFlowBindingParameter()
    {
        super();
    }
  
    /**
     * Builds a new DCParameterDef, the same class that getDefaultDefClassName names.
     */
    protected DCDefBase createDefInstance()
      {
          return new DCParameterDef();
      }


    public String getXMLElementTag()
      {
          return "parameter";
      }

    public String getNameSpaceUrl()
      {
          return "http://xmlns.oracle.com/adf/controller/binding";
      }

    protected String getDefaultBindingClassName()
      {
          return DCParameter.class.getName();
      }

    protected String getDefaultDefClassName()
      {
          return DCParameterDef.class.getName();
      }

    @Override
    public boolean hasCustomDialog()
      {
          return super.hasCustomDialog();
      }

    @Override
    public String getCustomDialogTitle()
      {
          return super.getCustomDialogTitle();
      }
    
    public final String getExpression()
    {
      return getAttribute("value");
    }

    public final void setExpression(String value)
    {
      setAttribute("value", value);
    }

}
