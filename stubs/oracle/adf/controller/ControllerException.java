// Stand-in for the controller's unchecked exception, its message made from a key and arguments.
package oracle.adf.controller;

import java.util.Arrays;

import oracle.adf.controller.resource.ExceptionKey;

public class ControllerException extends RuntimeException
{
  /**
   * Makes the exception for the key, with its cause and the message's arguments.
   */
  public ControllerException(ExceptionKey key, Throwable cause, Object[] arguments)
  {
    super(key + " " + Arrays.toString(arguments), cause);
  }
}
