package WelneDex;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Objects;

/**
 * Value conversions.
 */
class TypeTranslator {
  /**
   * Returns "" for null, else the value.
   */
  static String nullToEmpty(String value) {
    return value != null ? value : "";
  }

  /**
   * Returns a Boolean as it is, and anything else as StringLists.isEnabled of its text.
   */
  static boolean toBoolean(Object value) {
    if (value instanceof Boolean)
      return (Boolean)value;
    return StringLists.isEnabled(Objects.toString(value, null));
  }

  /**
   * Encodes a value.
   *
   * @param format The encoding: 1 is Base64 of the UTF-8 bytes.
   * @param value  The value to encode.
   * @throws CodedException If the format is unknown.
   */
  static String encode(int format, String value) {
    if (format != 1)
      throw new CodedException(1, "Unknown encoding format " + format + ".");
    return Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8));
  }
}
