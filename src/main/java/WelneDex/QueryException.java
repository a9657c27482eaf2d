package WelneDex;

/**
 * Thrown when a query cannot be answered.
 */
public class QueryException extends Exception {
  /**
   * Creates a new QueryException.
   *
   * @param message The error message.
   */
  public QueryException(String message) {
    super(message);
  }
}
