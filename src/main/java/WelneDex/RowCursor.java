package WelneDex;

/**
 * A position in a set of rows.
 */
public interface RowCursor {
  /**
   * Returns the current row's position counted from 1, and 0 before the first row.
   */
  int getRowIndex();
}
