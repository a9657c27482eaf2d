package WelneDex;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Pattern;

/**
 * String helpers.
 */
class StringLists {
  /**
   * Returns the message of an exception, or its class name when it has none.
   */
  static String exceptionMessage(Exception e) {
    return e.getMessage() != null ? e.getMessage() : e.getClass().getName();
  }

  /**
   * Compares two strings, ignoring case; two nulls are equal.
   */
  static boolean equalsIgnoreCase(String a, String b) {
    return a == null ? b == null : a.equalsIgnoreCase(b);
  }

  /**
   * Returns true if the two names match, ignoring case.
   */
  static boolean matches(String a, String b) {
    return equalsIgnoreCase(a, b);
  }

  /**
   * Returns true if the list holds the value, ignoring case.
   */
  static boolean contains(String[] list, String value) {
    for (String item: list) {
      if (equalsIgnoreCase(item, value))
        return true;
    }
    return false;
  }

  /**
   * Returns true for null or "".
   */
  static boolean isEmpty(String value) {
    return value == null || value.length() == 0;
  }

  /**
   * Returns true for a value that is set and isn't "false".
   */
  static boolean isEnabled(String value) {
    return !isEmpty(value) && !value.equalsIgnoreCase("false");
  }

  /**
   * Splits a string on a literal separator.
   */
  static String[] split(String value, String separator) {
    return value.split(Pattern.quote(separator));
  }

  /**
   * Returns true if the value starts with the prefix.
   */
  static boolean startsWith(String value, String prefix, boolean ignoreCase) {
    return value.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
  }

  /**
   * Reads a whole file as text.
   *
   * @param path    The file to read.
   * @param charset The name of its character set.
   * @throws DataException If the file cannot be read.
   */
  static String readFile(String path, String charset) throws DataException {
    try {
      return new String(Files.readAllBytes(Paths.get(path)), charset);
    }
    catch (IOException e) {
      throw new DataException("Cannot read file \"" + path + "\": " + exceptionMessage(e));
    }
  }
}
