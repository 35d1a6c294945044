// Stand-in for the model's bean helpers.
package oracle.jbo.common;

public final class JboBeanUtils
{
  private JboBeanUtils()
  {
  }

  /**
   * Tells whether the text has the form #{...} or ${...}.
   */
  public static boolean isElExpr(String text)
  {
    return text != null && (text.startsWith("#{") || text.startsWith("${")) && text.endsWith("}");
  }
}
