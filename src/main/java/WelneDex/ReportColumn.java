package WelneDex;

/**
 * A column of a report table.
 */
public class ReportColumn {
  public final String name;
  public final String tableName;
  public final String dataType;
  public final String sourceName;
  public final String filter;

  /**
   * Creates a column.
   *
   * @param name       The column's name.
   * @param tableName  The table's name.
   * @param dataType   The column's data type.
   * @param sourceName The name of the column in the source.
   * @param filter     The filter the column adds.
   */
  public ReportColumn(String name, String tableName, String dataType, String sourceName, String filter) {
    this.name = name;
    this.tableName = tableName;
    this.dataType = dataType;
    this.sourceName = sourceName;
    this.filter = filter;
  }

  /**
   * Creates a column with no data type and no filter.
   */
  public ReportColumn(String name, String tableName, String sourceName) {
    this(name, tableName, null, sourceName, null);
  }

  /**
   * Creates a column with no data type.
   */
  public ReportColumn(String name, String tableName, String sourceName, String filter) {
    this(name, tableName, null, sourceName, filter);
  }
}
