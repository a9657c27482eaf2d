package WelneDex;

/**
 * A single value of a result, with its SQL type.
 */
class ScalarValue extends ResultValue {
  private final int sqlType;
  private final NameValueList options;

  /**
   * Creates a scalar value.
   *
   * @param value   The value.
   * @param sqlType The java.sql.Types code of the value.
   * @param options The evaluation options.
   */
  ScalarValue(Object value, int sqlType, NameValueList options) {
    super(value);
    this.sqlType = sqlType;
    this.options = options;
  }

  /**
   * Returns the java.sql.Types code of the value.
   */
  int getSqlType() {
    return sqlType;
  }
}
