package WelneDex;

/**
 * A value with its type.
 */
public class TypedValue {
  private final ValueType type;
  private final Object value;

  /**
   * Creates a typed value.
   */
  public TypedValue(ValueType type, Object value) {
    this.type = type;
    this.value = value;
  }

  /**
   * Returns the value's type.
   */
  public ValueType getType() {
    return type;
  }

  /**
   * Returns the value.
   */
  public Object getValue() {
    return value;
  }
}
