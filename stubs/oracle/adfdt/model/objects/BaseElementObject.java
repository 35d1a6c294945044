// Stand-in for the host editor's base of design-time wrappers: it wraps one DOM element of a page definition.
package oracle.adfdt.model.objects;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;

import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.transaction.TransactionManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class BaseElementObject
{
  private TransactionManager transactionManager;
  private Element element;
  private ModelDesignTimeContext designtimeContext;

  /**
   * Binds this wrapper to the element, edits then running under the transaction manager.
   */
  public void initializeFromElement(TransactionManager transactionManager, Element element)
  {
    this.transactionManager = transactionManager;
    this.element = element;
  }

  /**
   * Returns the transaction manager given at initialization.
   */
  public TransactionManager getTransactionManager()
  {
    return transactionManager;
  }

  /**
   * Returns the design-time context, which holds the page map.
   */
  public ModelDesignTimeContext getDesigntimeContext()
  {
    return designtimeContext;
  }

  /**
   * Sets the design-time context.
   */
  public void setDesigntimeContext(ModelDesignTimeContext designtimeContext)
  {
    this.designtimeContext = designtimeContext;
  }

  /**
   * Returns the attribute's value, or null when the element lacks it.
   */
  public String getAttribute(String name)
  {
    return element.hasAttribute(name) ? element.getAttribute(name) : null;
  }

  /**
   * Sets the attribute; a null value removes it.
   */
  public void setAttribute(String name, String value)
  {
    if (value == null)
      element.removeAttribute(name);
    else
      element.setAttribute(name, value);
  }

  /**
   * Returns the id attribute.
   */
  public String getId()
  {
    return getAttribute("id");
  }

  /**
   * Sets the id attribute, vetoing a null or empty id.
   */
  public void setId(String id) throws PropertyVetoException
  {
    if (id == null || id.isEmpty())
      throw new PropertyVetoException("An id must not be empty",
                                      new PropertyChangeEvent(this, "id", getId(), id));
    setAttribute("id", id);
  }

  /**
   * Returns the document the element belongs to.
   */
  public Document getDocument()
  {
    return element.getOwnerDocument();
  }

  /**
   * Returns the document the element belongs to.
   */
  public Document getOwnerDocument()
  {
    return getDocument();
  }

  /**
   * Appends the node as the element's last child.
   */
  public void appendChild(Node child)
  {
    element.appendChild(child);
  }

  /**
   * Returns the first direct child element of that node name, or null.
   */
  public Element findDirectChild(String name)
  {
    for (Element child : DomIterableFactory.elementIterable(element))
    {
      if (child.getNodeName().equals(name))
        return child;
    }
    return null;
  }

  /**
   * Appends the element of this wrapper to the given parent.
   */
  public void addToParent(Element parent)
  {
    parent.appendChild(element);
  }

  /**
   * Returns the page definition over the document's root element.
   */
  public PageDefinition getBindingContainer()
  {
    PageDefinition pageDefinition = new PageDefinition();
    pageDefinition.initializeFromElement(transactionManager, getDocument().getDocumentElement());
    pageDefinition.setDesigntimeContext(designtimeContext);
    return pageDefinition;
  }

  /**
   * Returns the wrapped element.
   */
  protected Element getElement()
  {
    return element;
  }
}
