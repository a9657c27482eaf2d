package WelneDex;

/**
 * Thrown when data cannot be read.
 */
public class DataException extends Exception {
  /**
   * Creates a new DataException.
   *
   * @param message The error message.
   */
  public DataException(String message) {
    super(message);
  }
}
