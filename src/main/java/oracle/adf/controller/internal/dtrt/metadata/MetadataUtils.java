/*
 * Looks up a task flow definition by id, first setting the shared current context's page
 * definition to the binding's container; that setting stays in place after the method returns.
 */
package oracle.adf.controller.internal.dtrt.metadata;

import oracle.adf.controller.TaskFlowId;
import oracle.adf.controller.internal.dtrt.binding.DTTaskFlowBinding;
import oracle.adf.controller.internal.dtrt.context.CurrentContext;
import oracle.adf.controller.metadata.MetadataService;
import oracle.adf.controller.metadata.model.TaskFlowDefinition;

public class MetadataUtils {
    /**
     * Private constructor keeps this static-only helper from being instantiated.
     */
    private MetadataUtils() {
    }

    public static TaskFlowDefinition findTaskFlowDefinition(DTTaskFlowBinding taskFlowBinding, TaskFlowId taskFlowId) {
        //Initialize view pageDef context
        CurrentContext.getInstance().setPageDefinition(taskFlowBinding.getBindingContainer());
        // The lookup runs only after the page definition is set, so the context holds this
        // binding's container while it runs.
        MetadataService metadataService = MetadataService.getInstance();
        return metadataService.getTaskFlowDefinition(taskFlowId);
    }
}
