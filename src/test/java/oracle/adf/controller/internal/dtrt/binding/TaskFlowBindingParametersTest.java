/*
 * Tests how a task flow binding edits its parameters: adding creates one parameters container,
 * listing and finding follow document order, removal takes only the first match, and clearing
 * empties the container without removing it. The fixture holds a duplicate id and a parameter
 * without an id. This shows that such children stay in the DOM but are left out of every list.
 */
package oracle.adf.controller.internal.dtrt.binding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

class TaskFlowBindingParametersTest
{
  /**
   * Four children in order: a=1, one without an id (value x), b=2, and a second a=3.
   */
  private static final String PARAMETERS =
    "<taskFlow id='tf'><parameters><parameter id='a' value='1'/><parameter value='x'/>" +
    "<parameter id='b' value='2'/><parameter id='a' value='3'/></parameters></taskFlow>";

  /**
   * Lists the binding's parameters as id=expression.
   */
  private static List<String> listed(DTTaskFlowBinding binding)
  {
    // Each entry reads like "a=1".
    List<String> listed = new ArrayList<String>();
    for (DTTaskFlowBindingParameter parameter : binding.getTaskFlowBindingParameters())
      listed.add(parameter.getId() + "=" + parameter.getExpression());
    return listed;
  }

  @Test
  void addMakesOneContainerAndAttachesAVetoedParameter() throws Exception
  {
    DTTaskFlowBinding binding = TestPages.binding("<taskFlow id='tf'/>", null);
    List<LogRecord> logged = new ArrayList<LogRecord>();
    Handler handler = new Handler()
    {
      public void publish(LogRecord record)
      {
        logged.add(record);
      }

      public void flush()
      {
      }

      public void close()
      {
      }
    };
    // Records from the binding class's logger are collected, to count what addParameter reports.
    Logger logger = Logger.getLogger(DTTaskFlowBinding.class.getName());
    logger.addHandler(handler);
    try
    {
      binding.addParameter("a", "1");
      binding.addParameter("b", "2");
      // An empty id is vetoed by setId, yet the parameter element is still attached.
      binding.addParameter("", "3");
    }
    finally
    {
      // The handler is removed even on failure, so later logging does not add to this list.
      logger.removeHandler(handler);
    }
    Element container = binding.findDirectChild("parameters");
    // taskFlow has a single child, so repeated adds reuse one container.
    assertEquals(1, container.getParentNode().getChildNodes().getLength());
    // All three parameter elements are present, but the one with the empty id is missing from the
    // listing, and exactly one record was logged.
    assertEquals(3, container.getChildNodes().getLength());
    assertEquals(List.of("a=1", "b=2"), listed(binding));
    assertEquals(1, logged.size());
  }

  @Test
  void findGivesTheFirstMatchOrNull() throws Exception
  {
    DTTaskFlowBinding binding = TestPages.binding(PARAMETERS, null);
    assertEquals("1", binding.findTaskFlowBindingParameter("a").getExpression());
    assertEquals("b", binding.findParameter("b").getId());
    // A null id matches no parameter and gives null.
    assertNull(binding.findTaskFlowBindingParameter(null));
    assertNull(binding.findParameter("c"));
  }

  @Test
  void listsLeaveOutChildrenWithoutId() throws Exception
  {
    DTTaskFlowBinding binding = TestPages.binding(PARAMETERS, null);
    assertEquals(List.of("a=1", "b=2", "a=3"), listed(binding));
    // getParameters skips the child without an id as well, giving 3 of the 4 elements.
    assertEquals(3, binding.getParameters().size());
  }

  @Test
  void removeTakesOnlyTheFirstMatch() throws Exception
  {
    DTTaskFlowBinding binding = TestPages.binding(PARAMETERS, null);
    // Removing by id takes a=1 and keeps the later a=3.
    binding.removeParameter("a");
    assertEquals(List.of("b=2", "a=3"), listed(binding));
    binding.removeParameter(binding.findTaskFlowBindingParameter("b"));
    binding.removeParameter(binding.findParameter("a"));
    // After b and the second a go, only the child without an id remains.
    assertEquals(1, binding.findDirectChild("parameters").getChildNodes().getLength());

    DTTaskFlowBinding empty = TestPages.binding("<taskFlow id='tf'/>", null);
    empty.removeParameter("a");
    // Removing from a binding that has no parameters does not create a container.
    assertNull(empty.findDirectChild("parameters"));
  }

  @Test
  void clearKeepsTheContainer() throws Exception
  {
    DTTaskFlowBinding binding = TestPages.binding(PARAMETERS, null);
    binding.clearParameters();
    // The container survives with zero children; had it been removed, findDirectChild would return
    // null and this line would throw.
    assertEquals(0, binding.findDirectChild("parameters").getChildNodes().getLength());
  }

  @Test
  void expressionIsTheValueAttribute() throws Exception
  {
    DTTaskFlowBinding binding = TestPages.binding(PARAMETERS, null);
    binding.findTaskFlowBindingParameter("b").setExpression("#{x}");
    // The expression is stored as the parameter's value attribute.
    assertEquals("#{x}", binding.findParameter("b").getAttribute("value"));
  }
}
