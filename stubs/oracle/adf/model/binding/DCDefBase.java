// Stand-in for the model's runtime class of that name; only its name and type are used.
package oracle.adf.model.binding;

public class DCDefBase
{
}
