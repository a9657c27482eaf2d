package WelneDex;

/**
 * The engine that runs a query; the caller hands it in.
 */
public interface QueryEngine {
  /**
   * Runs the query.
   *
   * @param query    The query to run.
   * @param maxRows  The maximum number of rows to return.
   * @param useCache If true, cached results may be used.
   * @return The result dataset.
   * @throws Exception An error occurred while running the query.
   */
  QueryResult execute(ParsedQuery query, int maxRows, boolean useCache) throws Exception;
}
