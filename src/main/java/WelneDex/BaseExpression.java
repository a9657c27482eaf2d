package WelneDex;

/**
 * An expression with a typed value over a source table.
 */
public class BaseExpression extends ExpressionNode {
  private final TypedValue value;
  private final SourceTable table;
  private final String alias;
  private EvaluationContext context;

  /**
   * Creates an expression.
   *
   * @param value The expression's value.
   * @param table The source table.
   * @param alias The expression's alias, or null.
   */
  public BaseExpression(TypedValue value, SourceTable table, String alias) {
    this.value = value;
    this.table = table;
    this.alias = alias;
  }

  /**
   * Copies an expression, all but its bound context.
   */
  public BaseExpression(BaseExpression copyFrom) {
    this(copyFrom.value, copyFrom.table, copyFrom.alias);
  }

  @Override
  public void bindContext(EvaluationContext context) throws Exception {
    this.context = context;
  }

  @Override
  public ResultValue evaluateRow(RowCursor cursor) throws Exception {
    return new ScalarValue(value.getValue(), value.getType().getSqlType(), context.getOptions());
  }

  @Override
  public String toText() {
    return value.getValue() == null ? "NULL" : value.getValue().toString();
  }

  @Override
  protected ExpressionNode copy() throws Exception {
    return new BaseExpression(this);
  }
}
