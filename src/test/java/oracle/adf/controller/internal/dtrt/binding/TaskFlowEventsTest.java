/*
 * Tests how a task flow binding gathers event producers, event consumers and page definitions from
 * every page its task flow reaches. Static and dynamic task flow calls are followed through the
 * process-wide MetadataService, and pages are looked up in the design-time context's page map. The
 * flows are added once before all tests and contain a cycle (a calls b, b calls a) and a repeat
 * visit (c calls b). The expectations therefore show each page once, in the order a, b, c. Flow d
 * has no definition and adds nothing. The last test checks which page definition CurrentContext
 * holds after a definition lookup.
 */
package oracle.adf.controller.internal.dtrt.binding;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import java.util.Map;

import oracle.adf.controller.TaskFlowId;
import oracle.adf.controller.internal.dtrt.context.CurrentContext;
import oracle.adf.controller.internal.dtrt.metadata.MetadataUtils;
import oracle.adf.controller.metadata.ActivityId;
import oracle.adf.controller.metadata.MetadataService;
import oracle.adf.controller.metadata.model.Activity;
import oracle.adf.controller.metadata.model.TaskFlowCall;
import oracle.adf.controller.metadata.model.TaskFlowDefinition;
import oracle.adf.controller.metadata.model.View;
import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.objects.PageDefinition;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Flow a shows /a1 and calls b statically and c or d dynamically (d has no definition); b shows /b1
 * and calls a back; c shows /c1 and calls b again.
 */
class TaskFlowEventsTest
{
  private static PageDefinition pageA;
  private static PageDefinition pageB;
  private static PageDefinition pageC;
  /**
   * This one context is shared by all tests; its page map links page paths to parsed page
   * definitions.
   */
  private static ModelDesignTimeContext context = new ModelDesignTimeContext();

  /**
   * Returns the id of the flow of that name.
   */
  private static TaskFlowId id(String name)
  {
    // For "c" this gives "/c.xml#c", parsed into document "/c.xml" and local id "c".
    return TaskFlowId.parse("/" + name + ".xml#" + name);
  }

  /**
   * Adds a flow of views and task flow calls to the metadata service.
   */
  private static TaskFlowDefinition flow(String name, Object... activities)
  {
    TaskFlowDefinition flow = new TaskFlowDefinition(id(name));
    // Activities are keyed by name plus index, such as a0, a1 and a2; a View becomes "view" and
    // anything else becomes "task-flow-call".
    for (int i = 0; i < activities.length; i++)
      flow.getActivities().put(new ActivityId(name + i),
                               new Activity(activities[i] instanceof View ? "view" : "task-flow-call",
                                            activities[i]));
    MetadataService.getInstance().addTaskFlowDefinition(flow);
    return flow;
  }

  /**
   * Adds a parsed page definition to the page map.
   */
  private static PageDefinition page(String page, String id, String body) throws Exception
  {
    PageDefinition pageDefinition =
      TestPages.pageDefinition("<pageDefinition id='" + id + "'>" + body + "</pageDefinition>");
    // The key must equal a View's page name, such as "/a1", for a flow to reach this page.
    context.getPageMap().put(page, pageDefinition);
    return pageDefinition;
  }

  @BeforeAll
  static void addFlowsAndPages() throws Exception
  {
    // The third activity of a is dynamic, with hints c and d, so page c is reachable only through
    // a hint.
    flow("a", new View("/a1"), new TaskFlowCall(id("b")), new TaskFlowCall(List.of(id("c"), id("d"))));
    flow("b", new View("/b1"), new TaskFlowCall(id("a")));
    flow("c", new View("/c1"), new TaskFlowCall(id("b")));
    // Page a holds producer p1 (events e1, e2) under executables and consumer h1; page b holds
    // producer p2 under bindings; page c only consumes, with handler h3.
    pageA = page("/a1", "aPageDef", "<executables><iterator id='p1'><events><event name='e1'/>" +
                 "<event name='e2'/></events></iterator></executables><eventMap><consumer handler='h1'/></eventMap>");
    pageB = page("/b1", "bPageDef", "<bindings><tree id='p2'><events><event name='e3'/></events></tree></bindings>");
    pageC = page("/c1", "cPageDef", "<eventMap><consumer handler='h3'/></eventMap>");
  }

  /**
   * Returns the binding of flow a, as the host wraps it.
   */
  private static DTTaskFlowBinding binding() throws Exception
  {
    // The binding gets the shared context so it can reach the page map; its own page definition is
    // mainPageDef.
    return TestPages.binding("<taskFlow id='tf' taskFlowId='/a.xml#a'/>", context);
  }

  @Test
  void eventNamesComeFromEveryReachedPageOnce() throws Exception
  {
    DTTaskFlowBinding binding = binding();
    // Names are the page definition id, a dot and the producer id; page c adds no producer.
    assertArrayEquals(new String[] { "aPageDef.p1", "bPageDef.p2" }, binding.getEventProducerNames());
    assertArrayEquals(new String[] { "aPageDef.h1", "cPageDef.h3" }, binding.getEventConsumerHandlerNames());
    assertArrayEquals(new String[] { "e3" }, binding.getEventDefNamesFromProducer("bPageDef.p2"));
    // A null or empty producer name gives an empty array, not null.
    assertArrayEquals(new String[0], binding.getEventDefNamesFromProducer(null));
    assertArrayEquals(new String[0], binding.getEventDefNamesFromProducer(""));
  }

  @Test
  void eventMapsCoverEveryReachedPage() throws Exception
  {
    DTTaskFlowBinding binding = binding();
    // Map equality ignores order; a page with no producers maps to an empty list.
    assertEquals(Map.of(pageA, List.of("p1"), pageB, List.of("p2"), pageC, List.of()),
                 binding.getAllEventProducers());
    assertEquals(Map.of(pageA, List.of("h1"), pageB, List.of(), pageC, List.of("h3")),
                 binding.getAllEventConsumers());
    // Events are keyed by the producer id alone, without the page prefix.
    assertEquals(Map.of("p1", List.of("e1", "e2"), "p2", List.of("e3")), binding.getAllEvents());
    // The values are page paths in the order the flows were visited.
    assertEquals(List.of("/a1", "/b1", "/c1"), List.copyOf(binding.getPageDefinitions().values()));
  }

  @Test
  void findTaskFlowDefinitionLeavesTheBindingsPageDefinitionCurrent() throws Exception
  {
    TaskFlowDefinition definition = MetadataUtils.findTaskFlowDefinition(binding(), id("c"));
    assertSame(MetadataService.getInstance().getTaskFlowDefinition(id("c")), definition);
    // After the lookup, the current page definition is the binding's own, not one from the flow's
    // pages.
    assertEquals("mainPageDef", CurrentContext.getInstance().getPageDefinition().getId());
  }
}
