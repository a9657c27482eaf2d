package WelneDex;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Reads values of the current user's Windows registry through the reg command.
 */
class WindowsRegistry {
  /**
   * Reads a value under HKEY_CURRENT_USER.
   *
   * @param key  The key, below HKEY_CURRENT_USER.
   * @param name The value's name.
   * @return A REG_SZ as its text, a REG_DWORD as its decimal number.
   * @throws CodedException If reg finds no such value or cannot be run.
   */
  static String readString(String key, String name) throws Exception {
    String output;
    int exitCode;

    try {
      Process reg = new ProcessBuilder("reg", "query", "HKCU\\" + key, "/v", name)
          .redirectErrorStream(true).start();
      output = new String(reg.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
      exitCode = reg.waitFor();
    }
    catch (IOException e) {
      throw new CodedException(0, StringLists.exceptionMessage(e));
    }

    if (exitCode != 0)
      throw new CodedException(exitCode, output.trim());

    // The value's line reads "    name    type    data".
    for (String line: output.split("\r?\n")) {
      String[] parts = line.trim().split(" {4}", 3);
      if (parts.length < 2 || !parts[0].equalsIgnoreCase(name))
        continue;

      String data = parts.length > 2 ? parts[2] : "";
      if (parts[1].equals("REG_DWORD"))
        return Long.decode(data).toString();
      return data;
    }

    throw new CodedException(0, "No value \"" + name + "\" in the output of reg.");
  }
}
