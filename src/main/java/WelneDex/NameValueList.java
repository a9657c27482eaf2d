package WelneDex;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of string names and values.
 */
public class NameValueList {
  private final List<String> names = new ArrayList<>();
  private final List<String> values = new ArrayList<>();

  /**
   * Adds a name and its value at the end of the list.
   */
  public void add(String name, String value) {
    names.add(name);
    values.add(value);
  }

  /**
   * Returns the value of the first entry with the name, ignoring case, or null.
   */
  public String get(String name) {
    for (int i = 0; i < names.size(); i++) {
      if (StringLists.equalsIgnoreCase(names.get(i), name))
        return values.get(i);
    }
    return null;
  }
}
