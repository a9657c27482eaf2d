import WelneDex.*;
import java.util.List;

/**
 * Calls the library as an outside caller would and prints what comes back.
 */
public class Example {
  public static void main(String[] args) throws Exception {
    // A query, traced to a rotating log, through an engine given as a lambda
    QueryTrace.open("target/trace?.log", 4096, true);
    DataRow row = new DataRow();
    row.set("Name", "Spring sale");
    QueryEngine engine = (query, maxRows, useCache) -> new ListQueryResult(null, List.of(row), null);
    ParsedQuery query = new ParsedQuery(new QueryStatement(
        new BaseExpression(new TypedValue(ValueType.STRING, "SELECT Name FROM Campaigns"), null, null)));
    QueryResult result = new QueryExecutor(engine, query, false).execute(10);
    while (result.next())
      System.out.println("Row " + result.getRowIndex() + ": " + result.getRow().get("Name"));

    // The columns of one ads table
    NameValueList values = new NameValueList();
    values.add("AccountId", "42");
    AdsColumnProvider ads = new AdsColumnProvider(new ConnectionConfig(), new QueryContext(values));
    for (ReportColumn column: ads.getTableColumns("AdSquads"))
      System.out.println("Column " + column.name + " of " + column.tableName);

    // HTTP test options, parsed and written back
    HttpTestOptions options = HttpTestOptions.parseOptions("missing.http", "StatusCode,CaseInsensitive,SkipHeaders=Date");
    System.out.println("Options: " + options.toString().replace("\r\n", "\\r\\n"));

    // A proxy's Basic header and its override list
    AuthProxyConfig proxy = new AuthProxyConfig("proxy.local", 8080, "user", "secret", 0, false);
    System.out.println("Header: " + proxy.getAuthHeader());
    System.out.println("Bypassed: " + AuthProxyConfig.matchesProxyOverride("*.example.com;<local>", "www.example.com", 0, null));
  }
}
