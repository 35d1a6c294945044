// Stand-in for the controller's task flow binding definition; only its class name is used.
package oracle.adf.controller.internal.binding;

public class DCTaskFlowBindingDef
{
}
