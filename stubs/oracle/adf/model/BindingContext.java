// Stand-in for the model's binding context: names to the objects EL expressions can reach.
package oracle.adf.model;

import java.util.HashMap;

public class BindingContext extends HashMap<String, Object>
{
}
