package WelneDex;

/**
 * Creates rows.
 */
class RowFactory {
  /**
   * Returns a new empty row.
   */
  static DataRow createRow() {
    return new DataRow();
  }
}
