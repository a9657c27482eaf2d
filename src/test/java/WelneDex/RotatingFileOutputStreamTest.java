/*
 * Checks that a stream whose file name contains "??" splits its output over numbered files of a
 * capped size, and that it refuses to open an existing file when overwriting is off.
 */
package WelneDex;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RotatingFileOutputStreamTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private String read(String name) throws Exception {
    return new String(Files.readAllBytes(new File(folder.getRoot(), name).toPath()), StandardCharsets.UTF_8);
  }

  @Test
  public void spreadsWritesOverNumberedFilesNoneOverMaxSize() throws Exception {
    // "??" becomes a two-digit sequence number, and each file is capped at 4 bytes.
    RotatingFileOutputStream out = new RotatingFileOutputStream(folder.getRoot() + "/trace??.log", 4, false);
    // Six bytes fill trace00 with "abcd" and start trace01 with "ef"; the single-byte writes "g"
    // and "h" fill trace01, and "i" opens trace02.
    out.write("abcdef".getBytes(StandardCharsets.UTF_8));
    for (char c: "ghi".toCharArray())
      out.write(c);
    out.close();

    assertEquals("abcd", read("trace00.log"));
    assertEquals("efgh", read("trace01.log"));
    assertEquals("i", read("trace02.log"));
  }

  @Test
  public void refusesAnExistingFileWithoutOverwrite() throws Exception {
    File existing = folder.newFile("trace.log");
    try {
      new RotatingFileOutputStream(existing.getPath(), 0, false);
      fail();
    }
    catch (CodedException e) {
      // An existing file with overwrite set to false gives code 8.
      assertEquals(8, e.getCode());
    }
  }
}
