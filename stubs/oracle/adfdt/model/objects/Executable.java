// Stand-in for the host editor's wrapper of an executable of a page definition.
package oracle.adfdt.model.objects;

public abstract class Executable extends BaseElementObject
{
}
