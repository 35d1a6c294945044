// Stand-in for the host editor's wrapper of a parameter element.
package oracle.adfdt.model.objects;

public class CtrlParameter extends BaseElementObject
{
}
