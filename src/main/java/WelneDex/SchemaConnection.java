package WelneDex;

import java.util.ArrayList;
import java.util.List;

/**
 * A connection to the schema of a set of catalogs.
 */
class SchemaConnection {
  /**
   * The catalogs the connection exposes.
   */
  final List<CatalogConnection> catalogs = new ArrayList<>();
}
