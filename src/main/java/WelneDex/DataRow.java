package WelneDex;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A row of named values, in the order they were set.
 */
public class DataRow {
  private final Map<String, Object> values = new LinkedHashMap<>();

  /**
   * Sets a value.
   */
  public void set(String name, Object value) {
    values.put(name, value);
  }

  /**
   * Returns the named value, or null.
   */
  public Object get(String name) {
    return values.get(name);
  }
}
