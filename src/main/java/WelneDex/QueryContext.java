package WelneDex;

/**
 * The context of a query: its named values.
 */
public class QueryContext {
  private final NameValueList values;

  /**
   * Creates a context.
   *
   * @param values The context's values.
   */
  public QueryContext(NameValueList values) {
    this.values = values;
  }

  /**
   * Returns the named value, or null.
   */
  public String lookup(String name) {
    return values.get(name);
  }
}
