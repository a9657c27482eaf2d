package WelneDex;

import java.util.List;

/**
 * A query result over a list of rows.
 */
public class ListQueryResult implements QueryResult {
  private final Object parent;
  private final List<DataRow> rows;
  private final ColumnDefinition[] columns;
  private int rowIndex = 0;

  /**
   * Creates a result over the rows.
   *
   * @param parent  The object that produced the rows.
   * @param rows    The rows.
   * @param columns The columns of the rows.
   */
  public ListQueryResult(Object parent, List<DataRow> rows, ColumnDefinition[] columns) {
    this.parent = parent;
    this.rows = rows;
    this.columns = columns;
  }

  @Override
  public boolean next() {
    if (rowIndex >= rows.size())
      return false;
    rowIndex += 1;
    return true;
  }

  @Override
  public DataRow getRow() {
    return rows.get(rowIndex - 1);
  }

  @Override
  public int getRowCount() {
    return rows.size();
  }

  @Override
  public int getRowIndex() {
    return rowIndex;
  }
}
