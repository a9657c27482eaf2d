package WelneDex;

/**
 * Evaluates a value for each row.
 */
public interface Evaluator {
  /**
   * Binds the evaluator to a context.
   */
  void bindContext(EvaluationContext context) throws Exception;

  /**
   * Evaluates the value for the cursor's current row.
   */
  ResultValue evaluateRow(RowCursor cursor) throws Exception;
}
