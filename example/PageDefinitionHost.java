// A short example that plays the host editor: it wraps the task flow bindings of a page definition.
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.adf.controller.internal.dtrt.binding.BindingDTObjectFactory;
import oracle.adf.controller.internal.dtrt.binding.DTTaskFlowBinding;
import oracle.adf.controller.internal.dtrt.binding.DTTaskFlowBindingParameter;
import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.transaction.TransactionManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Runs as a command-line host: the first argument is the page definition file, and optional second
 * and third arguments give a parameter id and value to add to each task flow binding.
 */
public class PageDefinitionHost
{
  /**
   * Reads the page definition named first, adds the parameter id and value that may follow to each
   * task flow binding, and prints the bindings, their parameters and the document.
   */
  public static void main(String[] args) throws Exception
  {
    // Namespace awareness is required because the element lookup below matches by namespace URI,
    // and without it the parsed elements would carry no namespace and nothing would be found.
    DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
    builderFactory.setNamespaceAware(true);
    Document document = builderFactory.newDocumentBuilder().parse(new File(args[0]));

    BindingDTObjectFactory factory = new BindingDTObjectFactory();
    TransactionManager transactionManager = new TransactionManager();
    ModelDesignTimeContext context = new ModelDesignTimeContext();
    List<BaseElementObject> wrappers = new ArrayList<BaseElementObject>();
    // The "*" local name matches every element of the factory's namespace, nested ones included,
    // in document order.
    NodeList elements = document.getElementsByTagNameNS(factory.getNameSpaceUrl(), "*");
    for (int i = 0; i < elements.getLength(); i++)
    {
      Element element = (Element)elements.item(i);
      // A null result means the factory has no wrapper for this element, so it is skipped.
      BaseElementObject wrapper = factory.create(element);
      if (wrapper == null)
        continue;
      // Each wrapper shares one transaction manager and one design-time context, set before it is
      // used.
      wrapper.initializeFromElement(transactionManager, element);
      wrapper.setDesigntimeContext(context);
      wrappers.add(wrapper);
    }

    // All elements are wrapped before any edit, so added parameter elements cannot change the live
    // NodeList walked above.
    for (BaseElementObject wrapper : wrappers)
    {
      if (!(wrapper instanceof DTTaskFlowBinding))
        continue;
      DTTaskFlowBinding binding = (DTTaskFlowBinding)wrapper;
      // Only with three or more arguments, such as "page.xml p1 #{x}", is a parameter added.
      if (args.length >= 3)
        binding.addParameter(args[1], args[2]);
      System.out.println("taskFlow " + binding.getId() + ": " + binding.getTaskFlowId());
      for (DTTaskFlowBindingParameter parameter : binding.getTaskFlowBindingParameters())
        System.out.println("  " + parameter.getId() + " = " + parameter.getExpression());
    }

    // The identity transformer writes the edited DOM, and println then ends the output line.
    TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document),
                                                                new StreamResult(System.out));
    System.out.println();
  }
}
