package WelneDex;

/**
 * The procedures of one catalog.
 */
class CatalogMetadata {
  private final ProcedureInfo[] procedures;

  /**
   * Creates the metadata of a catalog.
   */
  CatalogMetadata(ProcedureInfo... procedures) {
    this.procedures = procedures;
  }

  /**
   * Returns the catalog's procedures.
   *
   * @throws DataException If the procedures cannot be read.
   */
  ProcedureInfo[] getProcedures(String catalog, String schemaPattern) throws DataException {
    return procedures;
  }

  /**
   * Returns the parameters of a procedure.
   *
   * @throws DataException If the catalog holds no such procedure.
   */
  ProcedureColumn[] getProcedureColumns(String catalog, String schemaPattern, String procedureName) throws DataException {
    for (ProcedureInfo procedure: procedures) {
      if (procedure.getName().equals(procedureName))
        return procedure.getParameters();
    }
    throw new DataException("Procedure \"" + procedureName + "\" not found.");
  }
}
