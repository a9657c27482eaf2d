/*
 * Describes one column in full and fixes every value at construction. The column name, table name
 * and java.sql.Types code go up to FieldDefinition, which exposes them through getters. The
 * catalog, schema, base names, sizes, flags, type name, description and default value stay here as
 * public final fields.
 */
package WelneDex;

/**
 * The full definition of a column.
 */
public class ColumnDefinition extends FieldDefinition {
  public final int ordinal;
  public final String catalog;
  public final String schema;
  public final String baseTableName;
  public final String baseColumnName;
  /**
   * Precision, size, scale and radix are stored as passed, with no range check.
   */
  public final int precision;
  public final int size;
  public final int scale;
  public final int radix;
  public final boolean key;
  public final boolean unique;
  public final boolean autoIncrement;
  public final boolean nullable;
  public final boolean readOnly;
  public final boolean hidden;
  public final boolean caseSensitive;
  public final String typeName;
  public final String description;
  public final Object defaultValue;

  /**
   * Creates a column definition.
   */
  public ColumnDefinition(int ordinal, String catalog, String schema, String baseTableName,
                          String baseColumnName, String tableName, String columnName, int sqlType,
                          int precision, int size, int scale, int radix,
                          boolean key, boolean unique, boolean autoIncrement, boolean nullable,
                          boolean readOnly, boolean hidden, boolean caseSensitive, String typeName,
                          String description, Object defaultValue) {
    // FieldDefinition takes the name before the table name, so columnName and tableName are passed
    // in the reverse of their order in this constructor's parameter list.
    super(columnName, tableName, sqlType);
    this.ordinal = ordinal;
    this.catalog = catalog;
    this.schema = schema;
    this.baseTableName = baseTableName;
    this.baseColumnName = baseColumnName;
    this.precision = precision;
    this.size = size;
    this.scale = scale;
    this.radix = radix;
    this.key = key;
    this.unique = unique;
    this.autoIncrement = autoIncrement;
    this.nullable = nullable;
    this.readOnly = readOnly;
    this.hidden = hidden;
    this.caseSensitive = caseSensitive;
    this.typeName = typeName;
    this.description = description;
    this.defaultValue = defaultValue;
  }
}
