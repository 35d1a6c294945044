/*
 * Turns DOM elements of the controller binding namespace into design-time objects, choosing by
 * node name: a "taskFlow" element becomes a DTTaskFlowBinding and a "parameter" element a
 * DTTaskFlowBindingParameter.
 */
package oracle.adf.controller.internal.dtrt.binding;

import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.ElementObjectFactory;

import org.w3c.dom.Element;

public class BindingDTObjectFactory implements ElementObjectFactory
{
  public BindingDTObjectFactory()
    {
        super();
    }

  public String getNameSpaceUrl()
    {
        return "http://xmlns.oracle.com/adf/controller/binding";
    }

  public BaseElementObject create(Element element)
    {
        if (element.getNodeName().equals("taskFlow"))
        {
            return new DTTaskFlowBinding();
        }
        else
        if (element.getNodeName().equals("parameter"))
        {
            return new DTTaskFlowBindingParameter();
        }
        // Any other node name gets null, and the match is case-sensitive.
        return null;
    }
}
