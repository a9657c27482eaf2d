package WelneDex;

import java.util.List;

/**
 * A column built for a result set from a source table.
 */
abstract class DerivedColumn {
  private final ResultSetBuilder builder;
  private final String name;
  private final SourceTable table;
  private Evaluator sourceColumn;
  private Evaluator evaluator;

  /**
   * Creates a derived column.
   *
   * @param builder The invoking result set builder.
   * @param name    The column's name.
   * @param table   The source table.
   */
  DerivedColumn(ResultSetBuilder builder, String name, SourceTable table) {
    this.builder = builder;
    this.name = name;
    this.table = table;
  }

  /**
   * Sets the evaluators of the column.
   *
   * @param sourceColumn The source column's evaluator, or null.
   * @param evaluator    The column's own evaluator.
   */
  protected void setEvaluators(Evaluator sourceColumn, Evaluator evaluator) {
    this.sourceColumn = sourceColumn;
    this.evaluator = evaluator;
  }

  /**
   * Returns the source column's evaluator, or null.
   */
  public Evaluator getSourceColumn() {
    return sourceColumn;
  }

  /**
   * Returns the source table's name.
   */
  public String getTableName() {
    return table.getTableName();
  }

  /**
   * Returns the column's name.
   */
  public String getName() {
    return name;
  }

  /**
   * Creates the column's field definition.
   */
  protected abstract FieldDefinition createDefinition(EvaluationContext con) throws Exception;

  /**
   * Picks the result for a column value out of the rows.
   */
  protected abstract ResultValue pickFirstResult(List<ResultValue> rows, Object colValue) throws Exception;

  /**
   * Picks the first result out of the rows.
   */
  protected abstract ResultValue pickFirstOnly(List<ResultValue> rows) throws Exception;

  /**
   * Sets the current row number.
   */
  public abstract void setRowNumber(int value);

  /**
   * Returns the current row number.
   */
  public abstract int getRowNumber();
}
