package WelneDex;

/**
 * A table that columns and expressions are drawn from.
 */
public interface SourceTable {
  /**
   * Returns the table's name.
   */
  String getTableName();
}
