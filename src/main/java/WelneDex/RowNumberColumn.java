package WelneDex;

import java.sql.Types;
import java.util.List;

/**
 * Represents the _ROW_NUMBER_ column built for a record set.
 */
class RowNumberColumn extends DerivedColumn {
  /**
   * Integer.MAX_VALUE stays until setRowNumber assigns a value, and it is kept for good while a
   * source column exists.
   */
  private int rowNumber = Integer.MAX_VALUE;
    
  /**
   * Creates a new row number column.
   * 
   * @param builder  The invoking result set builder.
   * @param table    The source table.
   */
  public RowNumberColumn(ResultSetBuilder builder, SourceTable table) {
    super(builder, "_ROW_NUMBER_", table);
    
    setEvaluators(null, new RowNumberEvaluator(table));
  }

  @Override
  protected FieldDefinition createDefinition(EvaluationContext con) throws Exception {
    return new ColumnDefinition(-1, "", "", "", "", getTableName(),
                           getName(),
                           Types.INTEGER, 0, 11, 0, 0,
                           false, false, false, true,
                           true, false, false, null,
                           null, null);
  }

  @Override
  protected ResultValue pickFirstResult(List<ResultValue> rows, Object colValue) throws Exception {
    // Takes the first row without comparing any values; an empty list throws.
    return rows.get(0);
  }

  @Override
  protected ResultValue pickFirstOnly(List<ResultValue> rows) throws Exception {
    return rows.get(0);
  }

  @Override
  public void setRowNumber(int value) {
    // Only apply the row number when there is no source column
    if (getSourceColumn() == null)
      this.rowNumber = value;
  }
  
  @Override
  public int getRowNumber() {
    return rowNumber;
  }

  /**
   * Represents an expression that returns the current row number.
   */
  public static class RowNumberEvaluator extends BaseExpression {
    /**
     * The sql context.
     */
    private EvaluationContext context;
    
    /**
     * Creates a new instance of a RowNumberEvaluator.
     * 
     * @param table    The source table.
     */
    public RowNumberEvaluator(SourceTable table) {
      super(new TypedValue(ValueType.NULL, null), table, null);
    }
    
    /**
     * Internal copy constructor.
     */
    private RowNumberEvaluator(RowNumberEvaluator copyFrom) throws Exception {
      super(copyFrom);
    }
    
    @Override
    public void bindContext(EvaluationContext context) throws Exception {
      super.bindContext(context);
      
      this.context = context;
    }

    @Override
    public ResultValue evaluateRow(RowCursor cursor) throws Exception {
      // The value comes from the cursor's own row index, not from the column's rowNumber field.
      return new ScalarValue(cursor.getRowIndex(), Types.INTEGER, context.getOptions());
    }
    
    @Override
    protected ExpressionNode copy() throws Exception {
      // The copy gets no context of its own; that field stays null until bindContext is called on
      // the copy.
      return new RowNumberEvaluator(this);
    } 
  }
}
