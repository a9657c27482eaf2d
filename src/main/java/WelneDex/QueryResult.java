package WelneDex;

/**
 * The rows a query returns.
 */
public interface QueryResult extends RowCursor {
  /**
   * Moves to the next row.
   *
   * @return false past the last row.
   */
  boolean next();

  /**
   * Returns the current row.
   */
  DataRow getRow();

  /**
   * Returns the number of rows.
   */
  int getRowCount();
}
