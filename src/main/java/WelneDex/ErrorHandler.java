package WelneDex;

/**
 * Receives reported errors.
 */
interface ErrorHandler {
  /**
   * Reports an error.
   *
   * @param code    The error code.
   * @param source  Where the error happened.
   * @param message The error message.
   */
  void report(int code, String source, String message);
}
