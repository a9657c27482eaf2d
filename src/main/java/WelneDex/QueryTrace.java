package WelneDex;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Traces the queries that are executed.
 */
public class QueryTrace {
  /**
   * If true, queries are traced.
   */
  public static boolean enabled = false;

  /**
   * The trace log; null until open is called.
   */
  private static OutputStream out = null;

  /**
   * Sends the trace to a rotating log and enables it.
   *
   * @param path      The log path; "?" characters are replaced by the file number.
   * @param maxSize   The maximum size of a log file (0 = unlimited).
   * @param overwrite If true, overwrite existing files.
   * @throws CodedException If the file cannot be opened.
   */
  public static void open(String path, long maxSize, boolean overwrite) {
    out = new RotatingFileOutputStream(path, maxSize, overwrite);
    enabled = true;
  }

  /**
   * Writes a message and a line break to the log, or to System.err while none is open.
   */
  public static void log(String message) throws IOException {
    OutputStream target = out != null ? out : System.err;
    target.write((message + "\n").getBytes(StandardCharsets.UTF_8));
    target.flush();
  }

  /**
   * Logs the end of a query while tracing is enabled.
   *
   * @param e       The failure, or null.
   * @param results The results, when the query succeeded.
   */
  public static void finish(Exception e, QueryResult results) throws IOException {
    if (!enabled)
      return;

    if (e != null)
      log("*** The query failed ***\n\t" + StringLists.exceptionMessage(e));
    else
      log("*** The query returned ***\n\t" + results.getRowCount() + " rows");
  }
}
