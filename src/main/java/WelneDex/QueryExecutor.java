package WelneDex;

/**
 * Executes a query.
 */
public class QueryExecutor {
  /**
   * Information for the query.
   */
  private ParsedQuery query;
  
  /**
   * The source for the query execution.
   */
  private QueryEngine executor;
  
  /**
   * If true, the query is executed with caching disabled.
   */
  private boolean noCache;
  
  /**
   * Creates a new QueryExecutor object.
   * 
   * @param executor   The source for the evaluation.
   * @param query      The query to execute.
   * @param noCache    If true, the query is executed with caching disabled.
   */
  public QueryExecutor(QueryEngine executor, ParsedQuery query, boolean noCache) {
    this.query = query;
    this.executor = executor;
    this.noCache = noCache;
  }
  
  /**
   * Executes the query.
   * 
   * @param maxRows The maximum number of rows to return.
   * @return The result dataset.
   * @throws Exception An error occurred while executing the query.
   */
  public QueryResult execute(int maxRows) throws Exception {
    QueryResult results = null;
    Exception executionException = null;
    
    try {
      if (QueryTrace.enabled)
        QueryTrace.log("*** Turned into the query ***\n\t" + query.getStatement().getExpression().toText());

      // Execute the query
      results = executor.execute(query, maxRows, !noCache);
    }
    catch (Exception e) {
      // Kept so the finally block can pass the failure to the trace; the exception is still
      // rethrown unchanged.
      executionException = e;
      throw e;
    }
    
    finally {
      // Runs on success and on failure, so every traced query is closed; results is still null
      // when execution threw.
      QueryTrace.finish(executionException, results);
    }
    
    return results;
  }
}
