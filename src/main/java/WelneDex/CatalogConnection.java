package WelneDex;

/**
 * A connection to one catalog.
 */
class CatalogConnection {
  /**
   * The catalog's name.
   */
  final String name;

  /**
   * The catalog's metadata.
   */
  final CatalogMetadata metadata;

  /**
   * Creates a catalog connection.
   */
  CatalogConnection(String name, CatalogMetadata metadata) {
    this.name = name;
    this.metadata = metadata;
  }
}
