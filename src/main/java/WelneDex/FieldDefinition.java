package WelneDex;

/**
 * The definition of a field: its name, table name and SQL type.
 */
class FieldDefinition {
  private final String name;
  private final String tableName;
  private final int sqlType;

  /**
   * Creates a field definition.
   */
  FieldDefinition(String name, String tableName, int sqlType) {
    this.name = name;
    this.tableName = tableName;
    this.sqlType = sqlType;
  }

  /**
   * Returns the field's name.
   */
  public String getName() {
    return name;
  }

  /**
   * Returns the name of the field's table.
   */
  public String getTableName() {
    return tableName;
  }

  /**
   * Returns the java.sql.Types code of the field.
   */
  public int getSqlType() {
    return sqlType;
  }
}
