package WelneDex;

/**
 * A table of schema information, read through a schema connection.
 */
abstract class SchemaTable implements SourceTable {
  /**
   * The connection.
   */
  protected SchemaConnection parent;

  /**
   * The column definitions.
   */
  protected ColumnDefinition[] columns;

  /**
   * The table name of the column definitions; "" when there are none.
   */
  protected String name;

  /**
   * Receives the errors of look-ups; with null they are dropped.
   */
  ErrorHandler errorHandler;

  /**
   * Creates a schema table.
   *
   * @param con        The connection to build against.
   * @param properties The column definitions.
   */
  SchemaTable(SchemaConnection con, ColumnDefinition[] properties) throws Exception {
    this.parent = con;
    this.columns = properties;
    this.name = properties != null && properties.length > 0 ? properties[0].getTableName() : "";
  }

  /**
   * Returns the connection.
   */
  SchemaConnection getConnection() {
    return parent;
  }

  @Override
  public String getTableName() {
    return name;
  }

  /**
   * Lists the routines of the connection.
   */
  public abstract QueryResult fetchRoutines() throws Exception;
}
