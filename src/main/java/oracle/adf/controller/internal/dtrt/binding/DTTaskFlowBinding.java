package oracle.adf.controller.internal.dtrt.binding;

import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;

import oracle.adf.controller.ControllerException;
import oracle.adf.controller.TaskFlowId;
import oracle.adf.controller.binding.BindingUtils;
import oracle.adf.controller.internal.binding.DCTaskFlowBinding;
import oracle.adf.controller.internal.binding.DCTaskFlowBindingDef;
import oracle.adf.controller.internal.dtrt.metadata.MetadataUtils;
import oracle.adf.controller.metadata.ActivityId;
import oracle.adf.controller.metadata.model.Activity;
import oracle.adf.controller.metadata.model.TaskFlowCall;
import oracle.adf.controller.metadata.model.TaskFlowDefinition;
import oracle.adf.controller.metadata.model.View;
import oracle.adf.controller.resource.ExceptionKey;
import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCUtil;
import oracle.adf.share.logging.ADFLogger;
import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.objects.CtrlParameter;
import oracle.adfdt.model.objects.DomIterableFactory;
import oracle.adfdt.model.objects.EventContainer;
import oracle.adfdt.model.objects.EventEditorHelper;
import oracle.adfdt.model.objects.Executable;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.model.util.PageDefinitionProviderUtil;
import oracle.adfdt.transaction.Task;
import oracle.javatools.icons.OracleIcons;
import oracle.jbo.common.JboBeanUtils;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Design-time wrapper for a taskFlow element in a page definition. It manages the child
 * "parameters" container and gathers events from the pages the referenced task flow reaches.
 */
public class DTTaskFlowBinding extends Executable
                               implements EventEditorHelper,
                               EventContainer
{

  private static final String DEFCLASS =
    DCTaskFlowBindingDef.class.getName();
  private static final String BINDINGCLASS = DCTaskFlowBinding.class.getName();
  /**
   * Joins a page definition id and a producer or consumer name. For example, "pageDef1" and "prod"
   * become "pageDef1.prod". getEventDefNamesFromProducer matches against this same joined form.
   */
  private static final String DOT = ".";
  private static ADFLogger LOG = ADFLogger.createADFLogger(DTTaskFlowBinding.class);

  public DTTaskFlowBinding()
    {
        super();
    }
  
    protected String getDefaultDefClassName()
      {
          return DEFCLASS;
      }

    protected String getDefaultBindingClassName()
      {
        return BINDINGCLASS;
      }

    /**
     * Sets the Refresh attribute: "ifNeeded" for a flag of -1, "default" otherwise.
     * @param flag The refresh flag.
     */
    public void setImplicitRefreshFlag(int flag)
    {
        String str = "default";
        if (flag == -1)
            str = "ifNeeded";
        setAttribute("Refresh", str);
    }

  /**
   * Add a parameter for the task flow binding
   *
   * @param id id The Id of the parameter.
   * @param value value The Value of the parameter.
   */
  public void addParameter(final String id, final String value)
    {
        // The whole edit runs as one task named "addParameter" under the transaction manager.
        Task task = new Task()
        {
            public void run()
            {
                DTTaskFlowBindingParameter param = new DTTaskFlowBindingParameter();
                Element element =
                    getDocument().createElementNS(param.getNameSpaceUrl(),
                                                  param.getXMLElementTag());
                // The wrapper is bound to the new element before setId and setExpression so those
                // setters write to it. The element is attached only after both values are set.
                param.initializeFromElement(getTransactionManager(), element);
                
                try
                {
                  param.setId(id);
                  param.setExpression(value);
                }
                catch (PropertyVetoException e)
                {
                  // A vetoed id or value is only logged. The element is still attached below,
                  // possibly without that attribute.
                  LOG.info(e);
                }

                // The parameters container is created on first use, so adding works on a binding
                // that has none yet.
                param.addToParent(getOrCreateParametersElement());
            }
        };
        getTransactionManager().runTaskUnderTransaction("addParameter", task);
    }


  /**
   * Removes a parameter from the taskflow binding
   *
   * @param parameter parameter The CTrlParameter to be removed.
   */
  @Deprecated  
  public void removeParameter(CtrlParameter parameter)
    {
    removeParameter(parameter.getId());
    }

  /**
   * Removes a parameter from the taskflow binding
   *
   * @param parameter parameter The DTTaskFlowBindingParameter to be removed.
   */
  public void removeParameter(DTTaskFlowBindingParameter parameter)
  {
    removeParameter(parameter.getId());
  }  
  
  /**
   * Removes a parameter from the taskflow binding
   *
   * @param parameterId parameterId The Id of the parameter to be removed.
   */
  public void removeParameter(String parameterId)
    {
        // Removes only the first child whose id matches. If there is no container or no match, the
        // document is left unchanged.
        Element paramsContainer = this.getParametersElement();
        if (paramsContainer == null)
            return;

        for (Element node : DomIterableFactory.elementIterable(paramsContainer))
        {
          // Children without an id attribute can never match and are skipped.
          if (node.getAttributes() == null)
              continue;
          Node attrnode = node.getAttributes().getNamedItem("id");
          if ((attrnode != null) &&
              (attrnode.getNodeValue().equals(parameterId)))
          {
            paramsContainer.removeChild(node);
            return;
          }
        }
    }

    /**
     * Remove all of the parameters.
     */
    public void clearParameters()
    {
      Task task = new Task() {

        public void run() {
            // The parameters container itself is kept; only its children are removed. Without a
            // container this does nothing.
            Element paramsContainer = getParametersElement();
            if (paramsContainer == null)
                return;
            for (Element node : DomIterableFactory.elementIterable(paramsContainer))
            {
              paramsContainer.removeChild(node);
          }
        }
      };
        
        getTransactionManager().runTaskUnderTransaction("clearParameters", task);
    }    

  /**
   * Returns and parses a parameter with the given Id.
   *
   * @param id - The parameter Id.
   * @return DTTaskFlowBindingParameter - The parameter object corresponding to the given Id. null if not found.
   */
  public DTTaskFlowBindingParameter findTaskFlowBindingParameter(String id)
  {
    // Returns a new wrapper on each call, bound to the existing element. Returns null when the id
    // is null, there is no container, or no child matches.
    DTTaskFlowBindingParameter param = null;
    Element element = findParameterElement(id);
    if (element != null)
    {
      param = new DTTaskFlowBindingParameter();
      param.initializeFromElement(getTransactionManager(), element);
      param.setDesigntimeContext(getDesigntimeContext());
    }
    return param;
  }

    /**
     * Returns and parses a parameter with the given Id.
     *
     * @param id The parameter Id.
     * @return The parameter object corresponding to the given Id. null if not found.
     */
    @Deprecated
    public CtrlParameter findParameter(String id)
    {
      CtrlParameter param = null;
      Element element = findParameterElement(id);
      if (element != null)
      {
        param = new CtrlParameter();
        param.initializeFromElement(getTransactionManager(), element);
        param.setDesigntimeContext(getDesigntimeContext());
      }
      return param;
    }

  /**
   * Returns the first direct child of the parameters container, in document order, whose id
   * attribute equals the given id. A null id gives null rather than an exception.
   */
  private Element findParameterElement(String id)
    {
      if (id == null)
        return null;
      Element paramsContainer = getParametersElement();
      if (paramsContainer == null)
          return null;
      
        
      for (Element node : DomIterableFactory.elementIterable(paramsContainer))
      {
        if (!node.hasAttributes())
          continue;
          Node attrnode = node.getAttributes().getNamedItem("id");
          if ((attrnode != null) &&
              (attrnode.getNodeValue().equals(id)))
          {
            return node;
          }
        }
        return null;
    }

    /**
     * Deprecated. Use {@link #getTaskFlowBindingParameters()}.
     * @return A list of CtrlParameter objects.
     */
    @Deprecated
    public List<CtrlParameter> getParameters()
    {
        // Returns an empty list when there is no container. Children lacking an id attribute are
        // left out.
        ArrayList<CtrlParameter> paramsList = new ArrayList<CtrlParameter>();
        Element paramsContainer = getParametersElement();
        if (paramsContainer == null)
            return paramsList;
      for (Element node : DomIterableFactory.elementIterable(paramsContainer))
      {
            if (node.getAttributes() == null)
                continue;
            if (node.getAttributes().getNamedItem("id") == null)
                continue;
            CtrlParameter param = new CtrlParameter();
            param.initializeFromElement(getTransactionManager(), node);
            param.setDesigntimeContext(getDesigntimeContext());
            paramsList.add(param);
        }
        return paramsList;
    }

  /**
   * Returns a list of parsed <code>parameter</code> Elements.
   *
   * @return A list of DTTaskFlowBindingParameter objects.
   */
  public List<DTTaskFlowBindingParameter> getTaskFlowBindingParameters()
  {
    // Same filtering as getParameters: an empty list without a container, and children without an
    // id are skipped.
    ArrayList<DTTaskFlowBindingParameter> paramsList =
      new ArrayList<DTTaskFlowBindingParameter>();
    Element paramsContainer = getParametersElement();
    if (paramsContainer == null)
      return paramsList;
    for (Element node : DomIterableFactory.elementIterable(paramsContainer))
    {
      if (node.getAttributes() == null)
        continue;
      if (node.getAttributes().getNamedItem("id") == null)
          continue;
      DTTaskFlowBindingParameter param = new DTTaskFlowBindingParameter();
      param.initializeFromElement(getTransactionManager(), node);
      param.setDesigntimeContext(getDesigntimeContext());
      paramsList.add(param);
    }
    return paramsList;
  }

  // Get the element for the "parameters" element, creating it if necessary.
  Element getOrCreateParametersElement()
  {
    // The new container uses the binding namespace and is appended as the last child of this
    // element.
    Element elem = getParametersElement();
    if (elem == null)
    {
      elem =
          getOwnerDocument().createElementNS("http://xmlns.oracle.com/adf/controller/binding",
                                             "parameters");
      appendChild(elem);
    }
    return elem;
  }


  // Get the parameters container element. Could be null.
  private Element getParametersElement()
  {
    // Looks only at direct children of this binding element.
    return findDirectChild("parameters");
  }

  public String getXMLElementTag()
    {
        return "taskFlow";
    }


    public Icon getIcon()
    {
       return OracleIcons.getIcon("task_flow_binding.png");
    }


    /**
     * Sets the id value in the task flow binding.
     * @param localTaskFlowId The task flow id to set in the binding.
     */
    public void setTaskFlowId(String localTaskFlowId)
      {
          setAttribute("taskFlowId", localTaskFlowId);
      }

    /**
     * Return the task flow id of the task flow binding.  This can be an EL expression
     * or a string in the format of taskFlowId;fully-qualified-document-
     * name#fully-qualified-task-flow-name.
     * 
     * Also, a quoted TaskFlowId object is parsed and converted to a TaskFlowId
     * and returned.
     * @return The task flow id as an object.
     */
    public TaskFlowId getTaskFlowIdAsObject()
    {
      // A missing attribute is an error here, not a null result.
      String taskFlowId = getAttribute("taskFlowId");
      if (taskFlowId == null)
        throw new ControllerException(ExceptionKey.INVALID_TASKFLOW_ID, null, new Object[] { "null" });
      
      // strip the quotes of a literal EL expression
      taskFlowId = cleanupLiteralEL(taskFlowId);
      // A literal such as "#{'x'}" has already been reduced to "x", so it is parsed directly
      // instead of being evaluated.
      if (!JboBeanUtils.isElExpr(taskFlowId))
        return TaskFlowId.parse(taskFlowId);
      
      BindingContext bindingContext = BindingUtils.getBindingContext();
      // A null result here makes findPageNames return an empty list, so every event method then
      // reports nothing.
      if (bindingContext == null) 
        return null; // it is probably design-time

      Object value = DCUtil.elEvaluate(bindingContext, getBindingContainer(), taskFlowId);
      if (value == null)
        throw new ControllerException(ExceptionKey.INVALID_TASKFLOW_ID, null, new Object[] { "null" });
      
      // The evaluated value must be a TaskFlowId or a String. Anything else throws, with the
      // expression included in the message.
      if (value instanceof TaskFlowId)
        return (TaskFlowId)value;
      if (value instanceof String)
        return TaskFlowId.parse((String)value);
      
      throw new ControllerException(ExceptionKey.INVALID_TASKFLOW_ID, null, new Object[] { taskFlowId });
    }
    
    /**
     * Return the task flow id of the task flow binding.  This can be an EL expression
     * or a string in the format of taskFlowId;fully-qualified-document-
     * name#fully-qualified-task-flow-name
     * @return The task flow id as a string.
     */
    public String getTaskFlowId()
    {
      String taskFlowId = getAttribute("taskFlowId");
      if (taskFlowId == null)
        throw new ControllerException(ExceptionKey.INVALID_TASKFLOW_ID, null, new Object[] { "null" });

      // Only literal EL wrappers are stripped. A real EL expression is returned unevaluated.
      return cleanupLiteralEL(taskFlowId);
    }

    /**
     * Set the parameters propery of the taskFlow binding to the given value.
     * @param parametersMap The new value of the parameters property.
     */
    public void setParametersMap(String parametersMap)
    {
        setAttribute("parametersMap", parametersMap);
    }

  /**
   * Return the parameters property of the taskFlow binding.
   * @return the value of the parameters property.
   */
  public String getParametersMap()
    {
        return getAttribute("parametersMap");
    }


    /**
     * Returns the value for the activation attribute of the taskFlow binding.
     * @return The value for the activation attribute.
     */
    public String getActivation()
    {
        return getAttribute("activation");
    }

    /**
     * Sets the value of the activation property on the taskFlow binding.
     * @param activation The new activation value.
     */
    public void setActivation(String activation)
    {
       
        setAttribute("activation", activation);
    }


    /**
     * Returns the value of the active property on the taskFlow binding.
     * @return The value of the active property.
     */
    public String getActive()
    {
        return getAttribute("active");
    }

    /**
     * Sets the value of the active property on the taskFlow binding.
     * @param active The new value of the active property.
     */
    public void setActive(String active)
    {
        
        setAttribute("active", active);
    }

    /**
     * Returns the value of the remoteConnectionName property on the taskFlow binding.
     * @return The value of the remoteConnectionName property.
     */
    public String getRemoteConnectionName()
    {
        return getAttribute("remoteConnectionName");
    }

    /**
     * Sets the value of the remoteConnectionName property for the taskFlow binding.
     * @param remoteConnectionName The new value of the remoteConnectionName.
     */
    public void setRemoteConnectionName(String remoteConnectionName)
    {
        setAttribute("remoteConnectionName", remoteConnectionName);
    }

    public String getNameSpaceUrl()
      {
          return "http://xmlns.oracle.com/adf/controller/binding";
      }

  public String[] getEventProducerNames()
  {
    // Each name has the form pageDefId.producerName, which is the form
    // getEventDefNamesFromProducer accepts.
    List<String> producerNames = new ArrayList<String>();
    Map<PageDefinition, String> pageDefs = findPageDefinitions();
    
    for (PageDefinition pageDef : pageDefs.keySet())
    {
      String[] producers  = pageDef.getEventProducerNames();
      for (int i = 0; i < producers.length; i++)
      {
        String producerName = pageDef.getId() + DOT + producers[i];
        producerNames.add(producerName);
      }
    }
    return producerNames.toArray(new String[0]);
  }
      
  public String[] getEventConsumerHandlerNames()
  {
    List<String> consumerNames = new ArrayList<String>();
    Map<PageDefinition, String> pageDefs = findPageDefinitions();
    
    for (PageDefinition pageDef : pageDefs.keySet())
    {
      // Consumer names are prefixed the same way as producer names.
      String[] consumers  = pageDef.getEventConsumerHandlerNames();
      for (int i = 0; i < consumers.length; i++)
      {
        String consumerName = pageDef.getId() + DOT + consumers[i];
        consumerNames.add(consumerName);
      }
    }
    return consumerNames.toArray(new String[0]);
  }
      
  /**
    * Returns Map of PageDefinitions + page usages (relative URL paths) retrieved from operating pageMap
    * @return Map of retrieved PageDefinitions + page usage paths
    */     
  public Map<PageDefinition, String> getPageDefinitions()
  {  
    return findPageDefinitions();
  }
      
  public String[] getEventDefNamesFromProducer(String producerpath)
  {
    List<String> eventNames = new ArrayList<String>();
    // A null or empty path yields an empty array without looking up any page definitions.
    if ((producerpath == null) || (producerpath.length() == 0))
    {
      //no producer info is given
       return  eventNames.toArray(new String[0]);
    }
    Map<PageDefinition, String> pageDefs = findPageDefinitions();

    // the producer path has the form pageDefId.producerName
    for (PageDefinition pageDef : pageDefs.keySet())
    {
      String[] producers  = pageDef.getEventProducerNames();
      for (int i = 0; i < producers.length; i++)
      {
    	  String pageProducerName = producers[i];
    	  String producerName = pageDef.getId() + DOT + pageProducerName;
          // The loop does not stop at the first match. Events from every producer whose joined
          // name matches are appended.
          if (producerName.equals(producerpath))
        {
           String[] events =  pageDef.getEventDefNamesFromProducer(pageProducerName);
           eventNames.addAll(Arrays.asList(events));
        }
      }
    }          
    return eventNames.toArray(new String[0]);
  }

            
  /**
   * Finds Map of PageDefinitions + page usages retrieved from operating Remote PageMap
   */
  private Map<PageDefinition, String> findPageDefinitions()
  {       
    ModelDesignTimeContext dtContext = this.getDesigntimeContext();       
    // Always searches recursively into called task flows.
    List<String> pages = findPageNames(true);      
    PageDefinitionProviderUtil util = PageDefinitionProviderUtil.getInstance();
    return util.findPageDefinitionAndUsageWithPageMapPath(dtContext, pages);
  }

    /**
     * Returns a List of page names.
     * @param recurse Indicates if we want to recurse down into the task flow call hierarchy.
     * @return List of page names.
     */
  private List<String> findPageNames(boolean recurse)
    {
      // This can throw ControllerException when the taskFlowId attribute is missing or evaluates
      // to an unsupported value. Every event method passes that exception on.
      TaskFlowId taskFlowId = getTaskFlowIdAsObject();
      TaskFlowDefinition taskFlow = null;
      if (taskFlowId != null)
        taskFlow = MetadataUtils.findTaskFlowDefinition(this, taskFlowId);
      return findPageNames(taskFlow, new ArrayList<TaskFlowId>(), recurse);
    }


    /**
     * The ids list is the visited set shared across the whole recursion. A flow reached through
     * several calls contributes its pages once, and cycles end. A null flow gives an empty list.
     */
    private List<String> findPageNames(TaskFlowDefinition taskFlow,
                                       List<TaskFlowId> ids, boolean recurse)
    {
        if ((taskFlow == null) || (ids == null))
            return Collections.emptyList();
        TaskFlowId taskFlowId = taskFlow.getTaskFlowId();
        // task flows already visited are skipped to avoid endless recursion
        if (ids.contains(taskFlowId))
            return Collections.emptyList();
        ids.add(taskFlowId);
        List<String> pages = new ArrayList<String>();
        if (taskFlow == null)
            return pages;
        Map<ActivityId, Activity> activities = taskFlow.getActivities();
        for (Activity activity : activities.values())
        {
            String type = activity.getType();
            // View pages are always collected. Task flow calls are followed only when recurse is
            // true.
            if (type.equals("view"))
            {
                View view = (View)activity.getMetadataObject();
                pages.add(view.getPageName());
                continue;
            }
            if (!recurse)
                continue;
            if (type.equals("task-flow-call"))
            {
                TaskFlowCall taskFlowCall =
                    (TaskFlowCall)activity.getMetadataObject();
                // For a dynamic call, each hinted flow is searched. A hint with no definition
                // resolves to null and adds nothing.
                if (taskFlowCall.isDynamic())
                {
                    List<TaskFlowId> hints =
                        taskFlowCall.getTaskFlowHints();
                    for (TaskFlowId id : hints)
                    {
                        TaskFlowDefinition nestedTaskFlow =
                            MetadataUtils.findTaskFlowDefinition(this,
                                                           id);
                        pages.addAll(findPageNames(nestedTaskFlow,
                                                        ids,
                                                        recurse));
                    }
                } 
                else
                {
                    TaskFlowDefinition nestedTaskFlow =
                         MetadataUtils.findTaskFlowDefinition(this,
                                                              taskFlowCall.getTaskFlowId());
                        pages.addAll(findPageNames(nestedTaskFlow,
                                                        ids,
                                                        recurse));
                }
            }
        }
        return pages;
    }


  /**
  * Method that gets Map of EventProducers for all page definitions in taskFlow
  * @return
  * Map <PageDefinition, Object> eventsToBeReplaced
  */
  public Map<PageDefinition, Object> getAllEventProducers()
  {     
    Map<PageDefinition, Object> eventProducers = new HashMap<PageDefinition, Object>();
          
    Map<PageDefinition, String> pageDefs = findPageDefinitions();

    for (PageDefinition pageDef : pageDefs.keySet())
    {
      // putAll merges into one map, so a later page definition overwrites an equal key from an
      // earlier one.
      Map producers = pageDef.getAllEventProducers(pageDef);
      if (producers != null)
      {
        eventProducers.putAll(producers);
      }
    }
    return eventProducers;
  }
      
  /**
  * Method that gets Map of EventConsumers for all page definitions in taskFlow
  * @return
  * Map <PageDefinition, Object> eventsToBeReplaced
  */
  public Map<PageDefinition, Object> getAllEventConsumers()
  {
    Map<PageDefinition, Object> eventConsumers = new HashMap<PageDefinition, Object>();

    Map<PageDefinition, String> pageDefs = findPageDefinitions();

    for (PageDefinition pageDef : pageDefs.keySet())
    {
      // Merged the same way as producers: later page definitions overwrite equal keys.
      Map consumers = pageDef.getAllEventConsumers(pageDef);
      if (consumers != null)
      {
        eventConsumers.putAll(consumers);
      }
    }
    return eventConsumers;
  }
      
  /**
  * Method that gets Map of All Events for all page definitions in taskFlow
  * @return
  * Map <String, List> of all events
  */
  public Map<String, List> getAllEvents()
  {
    Map<String, List> allEvents = new HashMap<String, List>();

    Map<PageDefinition, String> pageDefs = findPageDefinitions();
    
    for (PageDefinition pageDef : pageDefs.keySet())
    {
      // Event lists are not combined. A repeated key keeps only the last page definition's list.
      Map events = pageDef.getAllEvents(pageDef);
      if (events != null)
      {
        allEvents.putAll(events);
      }
    }
    return allEvents;
  }      

  /**
   * Strips only a wrapper that starts with "${'" or "#{'" and ends with "'}". For example,
   * "#{'a;b'}" (8 chars) becomes substring(3, 6), which is "a;b". "#{x}" and null are returned
   * unchanged.
   */
  public static final String cleanupLiteralEL(String expression)
  {    
    // get rid of the EL wrapper and single quotes if it is a literal el expression like ${'...'}
    if (expression != null && 
        (expression.startsWith("${'") || expression.startsWith("#{'")) &&
        expression.endsWith("'}"))
      {
        expression = expression.substring(3, expression.length()-2);
      }  
    return expression;
  }    
}
