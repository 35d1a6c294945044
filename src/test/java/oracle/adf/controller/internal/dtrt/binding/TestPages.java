package oracle.adf.controller.internal.dtrt.binding;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.transaction.TransactionManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Builds page definitions and their wrappers from XML the way the host does.
 */
final class TestPages
{
  static final String NS = new BindingDTObjectFactory().getNameSpaceUrl();

  private TestPages()
  {
  }

  /**
   * Parses the XML, namespace-aware.
   */
  static Document parse(String xml) throws Exception
  {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
  }

  /**
   * Returns the factory's wrapper of the first taskFlow in a page definition holding the given
   * executables, initialized with the design-time context.
   */
  static DTTaskFlowBinding binding(String executables, ModelDesignTimeContext context) throws Exception
  {
    Document document = parse("<pageDefinition id='mainPageDef'><executables xmlns='" + NS + "'>" +
                              executables + "</executables></pageDefinition>");
    Element element = (Element)document.getElementsByTagNameNS(NS, "taskFlow").item(0);
    DTTaskFlowBinding binding = (DTTaskFlowBinding)new BindingDTObjectFactory().create(element);
    binding.initializeFromElement(new TransactionManager(), element);
    binding.setDesigntimeContext(context);
    return binding;
  }

  /**
   * Returns the wrapper of a parsed page definition.
   */
  static PageDefinition pageDefinition(String xml) throws Exception
  {
    PageDefinition pageDefinition = new PageDefinition();
    pageDefinition.initializeFromElement(new TransactionManager(), parse(xml).getDocumentElement());
    return pageDefinition;
  }
}
