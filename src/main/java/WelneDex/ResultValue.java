package WelneDex;

/**
 * A value of a result.
 */
public class ResultValue {
  private final Object value;

  /**
   * Creates a result value.
   */
  public ResultValue(Object value) {
    this.value = value;
  }

  /**
   * Returns the value.
   */
  public Object getValue() {
    return value;
  }
}
