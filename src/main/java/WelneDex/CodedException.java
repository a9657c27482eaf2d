package WelneDex;

/**
 * An unchecked exception that carries an error code.
 */
public class CodedException extends RuntimeException {
  private final int code;

  /**
   * Creates a new CodedException.
   *
   * @param code    The error code.
   * @param message The error message.
   */
  public CodedException(int code, String message) {
    super(message);
    this.code = code;
  }

  /**
   * Returns the error code.
   */
  public int getCode() {
    return code;
  }

  /**
   * Returns the message of an exception, or its class name when it has none.
   */
  public static String messageOf(Exception e) {
    return StringLists.exceptionMessage(e);
  }
}
