/*
 * Tests single task flow bindings, built without a design-time context: how the implicit refresh
 * flag maps to the Refresh attribute, how taskFlowId text is unwrapped or parsed, and the icon
 * size. The last test sets a binding context process-wide through BindingUtils, evaluates EL
 * against it, and clears it again.
 */
package oracle.adf.controller.internal.dtrt.binding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.Icon;

import oracle.adf.controller.ControllerException;
import oracle.adf.controller.TaskFlowId;
import oracle.adf.controller.binding.BindingUtils;
import oracle.adf.model.BindingContext;

import org.junit.jupiter.api.Test;

class DTTaskFlowBindingTest
{
  @Test
  void refreshFlagSetsIfNeededOnlyForMinusOne() throws Exception
  {
    DTTaskFlowBinding binding = TestPages.binding("<taskFlow id='tf'/>", null);
    // Only -1 and 0 are checked: -1 gives "ifNeeded" and 0 gives "default".
    binding.setImplicitRefreshFlag(-1);
    assertEquals("ifNeeded", binding.getAttribute("Refresh"));
    binding.setImplicitRefreshFlag(0);
    assertEquals("default", binding.getAttribute("Refresh"));
  }

  @Test
  void taskFlowIdStripsOnlyLiteralEl() throws Exception
  {
    DTTaskFlowBinding binding = TestPages.binding("<taskFlow id='tf'/>", null);
    // When the taskFlowId attribute is missing, getTaskFlowId throws instead of returning null.
    assertThrows(ControllerException.class, binding::getTaskFlowId);
    // A quoted literal inside #{} or ${} is unwrapped, so "#{'/flow.xml#flow'}" becomes
    // "/flow.xml#flow", while an expression like #{x} comes back as written.
    binding.setTaskFlowId("#{'/flow.xml#flow'}");
    assertEquals("/flow.xml#flow", binding.getTaskFlowId());
    binding.setTaskFlowId("${'/flow.xml#flow'}");
    assertEquals("/flow.xml#flow", binding.getTaskFlowId());
    binding.setTaskFlowId("#{x}");
    assertEquals("#{x}", binding.getTaskFlowId());
  }

  @Test
  void iconIsSixteenBySixteen() throws Exception
  {
    Icon icon = TestPages.binding("<taskFlow id='tf'/>", null).getIcon();
    assertEquals(16, icon.getIconWidth());
    assertEquals(16, icon.getIconHeight());
  }

  @Test
  void taskFlowIdAsObjectParsesTextAndGivesNullForElWithoutContext() throws Exception
  {
    DTTaskFlowBinding binding = TestPages.binding("<taskFlow id='tf' taskFlowId='/f.xml#f'/>", null);
    assertEquals(TaskFlowId.parse("/f.xml#f"), binding.getTaskFlowIdAsObject());
    binding.setTaskFlowId("#{'/g.xml#g'}");
    assertEquals(TaskFlowId.parse("/g.xml#g"), binding.getTaskFlowIdAsObject());
    binding.setTaskFlowId("#{flow}");
    // With no binding context set, a non-literal expression yields null rather than an exception.
    assertNull(binding.getTaskFlowIdAsObject());
  }

  @Test
  void taskFlowIdAsObjectEvaluatesElInTheBindingContext() throws Exception
  {
    DTTaskFlowBinding binding = TestPages.binding("<taskFlow id='tf' taskFlowId='#{flow}'/>", null);
    // Context names become EL variables: flow holds a TaskFlowId as it is, while flowText holds
    // text that must be parsed.
    BindingContext context = new BindingContext();
    context.put("flow", TaskFlowId.parse("/f.xml#f"));
    context.put("flowText", "/g.xml#g");
    BindingUtils.setBindingContext(context);
    try
    {
      assertEquals(TaskFlowId.parse("/f.xml#f"), binding.getTaskFlowIdAsObject());
      binding.setTaskFlowId("#{flowText}");
      assertEquals(TaskFlowId.parse("/g.xml#g"), binding.getTaskFlowIdAsObject());
      // Both a null result and a result that is not an id fail; #{1 + 1} yields the number 2, and
      // the message quotes the expression.
      binding.setTaskFlowId("#{null}");
      assertThrows(ControllerException.class, binding::getTaskFlowIdAsObject);
      binding.setTaskFlowId("#{1 + 1}");
      assertTrue(assertThrows(ControllerException.class, binding::getTaskFlowIdAsObject)
                   .getMessage().contains("#{1 + 1}"));
    }
    finally
    {
      // The binding context is static, so it is reset to keep it from reaching tests that expect
      // none.
      BindingUtils.setBindingContext(null);
    }
  }
}
