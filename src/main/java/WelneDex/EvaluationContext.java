package WelneDex;

/**
 * The context an expression is evaluated in.
 */
public class EvaluationContext {
  private final NameValueList options;

  /**
   * Creates a context.
   *
   * @param options The evaluation options.
   */
  public EvaluationContext(NameValueList options) {
    this.options = options;
  }

  /**
   * Returns the evaluation options.
   */
  public NameValueList getOptions() {
    return options;
  }
}
