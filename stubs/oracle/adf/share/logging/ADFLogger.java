// Stand-in for the framework's logger, writing onto java.util.logging.
package oracle.adf.share.logging;

import java.util.logging.Logger;

public class ADFLogger
{
  private final Logger logger;

  private ADFLogger(Logger logger)
  {
    this.logger = logger;
  }

  /**
   * Returns a logger named after the class.
   */
  public static ADFLogger createADFLogger(Class<?> owner)
  {
    return new ADFLogger(Logger.getLogger(owner.getName()));
  }

  /**
   * Logs the message at level INFO.
   */
  public void info(Object message)
  {
    logger.info(String.valueOf(message));
  }
}
