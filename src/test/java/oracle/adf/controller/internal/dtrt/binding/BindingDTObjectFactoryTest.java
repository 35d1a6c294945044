/*
 * Checks which elements the binding factory wraps: taskFlow and parameter elements of its
 * namespace get a binding and a parameter wrapper, while a parameters container and a prefixed
 * taskFlow get null.
 */
package oracle.adf.controller.internal.dtrt.binding;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class BindingDTObjectFactoryTest
{
  @Test
  void createsWrappersForTaskFlowAndParameterOnly() throws Exception
  {
    NodeList elements = TestPages.parse("<e xmlns='" + TestPages.NS + "' xmlns:b='" + TestPages.NS +
                                        "'><taskFlow/><parameter/><parameters/><b:taskFlow/></e>")
                                 .getElementsByTagNameNS(TestPages.NS, "*");
    BindingDTObjectFactory factory = new BindingDTObjectFactory();
    // The root e is also in the namespace and sits at index 0, so the children start at index 1.
    assertInstanceOf(DTTaskFlowBinding.class, factory.create((Element)elements.item(1)));
    assertInstanceOf(DTTaskFlowBindingParameter.class, factory.create((Element)elements.item(2)));
    assertNull(factory.create((Element)elements.item(3)));
    // The b:taskFlow element has the same namespace as the matched one and differs only in its
    // prefix.
    assertNull(factory.create((Element)elements.item(4)), "a prefixed name is not matched");
  }
}
