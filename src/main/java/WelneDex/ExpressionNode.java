package WelneDex;

/**
 * A node of an expression.
 */
public abstract class ExpressionNode implements Evaluator {
  /**
   * Returns the expression as text.
   */
  public abstract String toText();

  /**
   * Returns a copy of the node.
   */
  protected abstract ExpressionNode copy() throws Exception;
}
