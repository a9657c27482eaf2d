/*
 * Checks that QueryExecutor hands its parsed query to a QueryEngine, returns or rethrows what the
 * engine gives, and writes the query and its outcome to the QueryTrace log.
 */
package WelneDex;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class QueryExecutorTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @After
  public void disableTrace() {
    // Switches tracing off after each test, so a log opened by openTrace does not stay active for
    // later tests.
    QueryTrace.enabled = false;
  }

  private static ParsedQuery query(String text) {
    // A query whose only statement is a single string literal holding the given text.
    return new ParsedQuery(new QueryStatement(new BaseExpression(new TypedValue(ValueType.STRING, text), null, null)));
  }

  private String openTrace() {
    String path = folder.getRoot() + "/trace.log";
    QueryTrace.open(path, 0, false);
    return path;
  }

  private static String read(String path) throws Exception {
    return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
  }

  @Test
  public void executeHandsTheQueryToTheEngineAndTracesIt() throws Exception {
    String path = openTrace();
    ParsedQuery query = query("SELECT * FROM Ads");
    QueryResult expected = new ListQueryResult(null, List.of(new DataRow(), new DataRow()), null);
    Object[] received = new Object[3];
    // The engine records its three arguments so the test can compare them afterwards.
    QueryEngine engine = (q, maxRows, useCache) -> {
      received[0] = q;
      received[1] = maxRows;
      received[2] = useCache;
      return expected;
    };

    assertSame(expected, new QueryExecutor(engine, query, true).execute(5));
    // maxRows arrives as 5, but useCache is false although the executor was built with true.
    assertArrayEquals(new Object[] { query, 5, false }, received);
    // Each trace section is a starred heading followed by a tab-indented line; the result is
    // logged as its row count, here 2.
    assertEquals("*** Turned into the query ***\n\tSELECT * FROM Ads\n*** The query returned ***\n\t2 rows\n", read(path));
  }

  @Test
  public void engineFailureReachesTheCallerUnchangedAndIsTraced() throws Exception {
    String path = openTrace();
    Exception failure = new Exception("no such table");
    try {
      new QueryExecutor((q, maxRows, useCache) -> { throw failure; }, query("SELECT * FROM Nowhere"), false).execute(1);
      fail();
    }
    catch (Exception e) {
      // The engine's exception reaches the caller as the same object, not wrapped.
      assertSame(failure, e);
    }
    // The failure message is traced as the last tab-indented line.
    assertTrue(read(path).endsWith("\tno such table\n"));
  }
}
