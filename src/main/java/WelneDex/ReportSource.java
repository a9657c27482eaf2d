package WelneDex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A source of report tables and their columns.
 */
public abstract class ReportSource {
  /**
   * The connection's configuration.
   */
  protected ConnectionConfig config;

  /**
   * The query's context.
   */
  protected QueryContext context;

  /**
   * Whether the source supports filters.
   */
  protected boolean supportsFilter = false;

  /**
   * The number of scope filters of each table.
   */
  private final Map<String, Integer> scopeFilters = new HashMap<>();

  /**
   * Creates a report source.
   *
   * @param config  The connection's configuration.
   * @param context The query's context.
   */
  public ReportSource(ConnectionConfig config, QueryContext context) {
    this.config = config;
    this.context = context;
  }

  /**
   * Returns the columns of a table.
   *
   * @param tableName The table's name.
   */
  public abstract ArrayList<ReportColumn> getTableColumns(String tableName) throws QueryException;

  /**
   * Adds to a table's number of scope filters.
   */
  public void addScopeFilter(String tableName, int count) {
    scopeFilters.merge(tableName, count, Integer::sum);
  }

  /**
   * Returns a table's number of scope filters.
   */
  public int getScopeFilterCount(String tableName) {
    return scopeFilters.getOrDefault(tableName, 0);
  }
}
