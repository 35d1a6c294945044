package oracle.adf.controller.internal.dtrt.binding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import javax.swing.Icon;

import oracle.adf.controller.ControllerException;

import org.junit.jupiter.api.Test;

class DTTaskFlowBindingTest
{
  @Test
  void refreshFlagSetsIfNeededOnlyForMinusOne() throws Exception
  {
    DTTaskFlowBinding binding = TestPages.binding("<taskFlow id='tf'/>", null);
    binding.setImplicitRefreshFlag(-1);
    assertEquals("ifNeeded", binding.getAttribute("Refresh"));
    binding.setImplicitRefreshFlag(0);
    assertEquals("default", binding.getAttribute("Refresh"));
  }

  @Test
  void taskFlowIdStripsOnlyLiteralEl() throws Exception
  {
    DTTaskFlowBinding binding = TestPages.binding("<taskFlow id='tf'/>", null);
    assertThrows(ControllerException.class, binding::getTaskFlowId);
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
}
