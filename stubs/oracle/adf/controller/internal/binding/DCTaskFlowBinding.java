// Stand-in for the controller's runtime task flow binding; only its class name is used.
package oracle.adf.controller.internal.binding;

public class DCTaskFlowBinding
{
}
