package WelneDex;

/**
 * A statement of a query.
 */
public class QueryStatement {
  private final ExpressionNode expression;

  /**
   * Creates a statement.
   *
   * @param expression The statement's expression.
   */
  public QueryStatement(ExpressionNode expression) {
    this.expression = expression;
  }

  /**
   * Returns the statement's expression.
   */
  public ExpressionNode getExpression() {
    return expression;
  }
}
