// Stand-in for the model's parameter definition; only its name and type are used.
package oracle.adf.model.binding;

public class DCParameterDef extends DCDefBase
{
}
