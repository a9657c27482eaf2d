/*
 * Checks that a comma-separated option string for HTTP comparisons is parsed, that toString writes
 * it back in a fixed order, and that the line separator is taken from the named test file.
 */
package WelneDex;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HttpTestOptionsTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Writes the contents as UTF-8 to a new file in the temporary folder and returns its path.
   */
  private String file(String name, String contents) throws Exception {
    File file = folder.newFile(name);
    Files.write(file.toPath(), contents.getBytes(StandardCharsets.UTF_8));
    return file.getPath();
  }

  @Test
  public void parsesOptionsAndWritesThemBack() throws Exception {
    String path = file("get.http", "GET / HTTP/1.1\nHost: example.com\n");
    // Option names are matched without regard to case ("statuscode" becomes StatusCode); "Unknown"
    // is dropped without an error and is absent from toString.
    HttpTestOptions o = HttpTestOptions.parseOptions(path,
        "statuscode,CaseInsensitive,IgnoreOrder,SkipHeaders=Date,SkipURLParameters=t,SkipRequestElements=Cookie,Unknown");

    assertTrue(o.checkStatusCode && o.caseInsensitive && o.ignoreOrder);
    // With options listed, request-line checking stays off; an empty string turns on both line
    // checks.
    assertFalse(o.checkRequestLines);
    // The file ends its lines with LF only, so the separator is "\n".
    assertEquals("\n", o.lineSeparator);

    String text = o.toString();
    // The output puts the options in a fixed order and adds the detected LineSeparator and the
    // HttpTestFile path, so parsing it again reproduces the same text.
    assertEquals("StatusCode,IgnoreOrder,CaseInsensitive,LineSeparator=\n,HttpTestFile=" + path
                 + ",SkipHeaders=Date,SkipURLParameters=t,SkipRequestElements=Cookie", text);
    assertEquals(text, HttpTestOptions.parseOptions(path, text).toString());
  }

  @Test
  public void defaultsSeparatorsAndUnreadableFiles() throws Exception {
    // A missing file is not an error; the separator then defaults to CRLF.
    HttpTestOptions o = HttpTestOptions.parseOptions(folder.getRoot() + "/missing.http", "");
    assertTrue(o.checkRequestLines && o.checkResponseLines);
    assertEquals("\r\n", o.lineSeparator);
    // The first line ends in CRLF, and that decides the separator even though a later line uses
    // LF; null options are accepted.
    assertEquals("\r\n", HttpTestOptions.parseOptions(file("crlf.http", "GET /\r\nHost: a\n"), null).lineSeparator);

    try {
      // A directory cannot be read as a test file, and the DataException names the path.
      HttpTestOptions.parseOptions(folder.newFolder("dir.http").getPath(), null);
      fail();
    }
    catch (DataException e) {
      assertTrue(e.getMessage().contains("dir.http"));
    }
  }
}
