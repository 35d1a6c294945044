// Stand-in for the host editor's icon library: images from the classpath beside this class.
package oracle.javatools.icons;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class OracleIcons
{
  private OracleIcons()
  {
  }

  /**
   * Returns the image of that name.
   */
  public static Icon getIcon(String name)
  {
    return new ImageIcon(OracleIcons.class.getResource(name));
  }
}
