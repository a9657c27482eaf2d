package WelneDex;

import java.sql.Types;

/**
 * The types of values.
 */
public enum ValueType {
  NULL(Types.NULL),
  STRING(Types.VARCHAR);

  private final int sqlType;

  ValueType(int sqlType) {
    this.sqlType = sqlType;
  }

  /**
   * Returns the java.sql.Types code of the type.
   */
  public int getSqlType() {
    return sqlType;
  }
}
