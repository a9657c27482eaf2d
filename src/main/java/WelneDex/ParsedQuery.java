package WelneDex;

/**
 * A parsed query.
 */
public class ParsedQuery {
  private final QueryStatement statement;

  /**
   * Creates a parsed query.
   *
   * @param statement The query's statement.
   */
  public ParsedQuery(QueryStatement statement) {
    this.statement = statement;
  }

  /**
   * Returns the query's statement.
   */
  public QueryStatement getStatement() {
    return statement;
  }
}
