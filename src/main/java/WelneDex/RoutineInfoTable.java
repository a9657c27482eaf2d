/*
 * Builds one row per stored routine across every catalog connection: it asks each catalog's
 * metadata for its procedures, then for each procedure's parameter columns, and turns each pair
 * into a row. Lookup failures go to the error handler, if one is set, and leave an empty array, so
 * one failing catalog or routine does not stop the rest. The rows are returned as a list result
 * over the table's columns.
 */
package WelneDex;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents routine information.
 */
final class RoutineInfoTable extends SchemaTable {
  /**
   * A single builder is shared by all rows, so routineRow must set its name and parameters before
   * each build.
   */
  private RoutineBodyBuilder bodyBuilder = new RoutineBodyBuilder();
  
  /**
   * Creates a new tables instance.
   * 
   * @param con         The connection to build against.
   * @param properties  Properties of the select statement.
   */
  public RoutineInfoTable(SchemaConnection con, ColumnDefinition[] properties) throws Exception {
    super(con, properties);
  }
  
  @Override
  public QueryResult fetchRoutines() throws Exception {
    List<DataRow> result = new ArrayList<>();
    
    for (CatalogConnection catalogCon: getConnection().catalogs) {
      // Starts empty so that a failed getProcedures call skips this catalog's loop instead of
      // aborting.
      ProcedureInfo[] routines = new ProcedureInfo[0]; 
      
      try {
        routines = catalogCon.metadata.getProcedures(null, null);        
      }
      catch (Exception e) {
        if (errorHandler != null)
          errorHandler.report(0, name, StringLists.exceptionMessage(e));
      }
      
      for (ProcedureInfo routineInfo: routines) {
        // If the parameter lookup fails, the routine still gets a row, built with no parameters.
        ProcedureColumn[] parameters = new ProcedureColumn[0]; 
        
        try {
          parameters = catalogCon.metadata.getProcedureColumns(null, null, routineInfo.getName());
        }
        catch (Exception e) {
          if (errorHandler != null)
            errorHandler.report(0, name, StringLists.exceptionMessage(e));
        }
        
        result.add(routineRow(catalogCon, routineInfo, parameters));
      }
    }
    
    return new ListQueryResult(parent, result, columns); 
  }


  /**
   * Creates a row for this routine.
   * 
   * 
   * @param catalogCon The catalog connection.
   * @param routineInfo The routine's basic information.
   * @param parameters The parameters for this routine.
   * @return The row.
   */
  private DataRow routineRow(CatalogConnection catalogCon, ProcedureInfo routineInfo, ProcedureColumn[] parameters) throws DataException {
    DataRow row = RowFactory.createRow();
    
    row.set("SPECIFIC_NAME", routineInfo.getName());
    // The catalog is the fixed "def", while the schema is the catalog connection's name.
    row.set("ROUTINE_CATALOG", "def");
    row.set("ROUTINE_SCHEMA", catalogCon.name);
    row.set("ROUTINE_NAME", routineInfo.getName());
    row.set("ROUTINE_TYPE", "PROCEDURE");
    row.set("DATA_TYPE", routineInfo.getReturnType());
    
    row.set("ROUTINE_BODY", "SQL");
    bodyBuilder.setName(routineInfo.getName());
    bodyBuilder.setParameters(parameters);
    row.set("ROUTINE_DEFINITION", bodyBuilder.build());

    // The values from here on are constants, not read from the metadata; only the remarks below
    // vary per routine.
    row.set("PARAMETER_STYLE", "SQL");
    row.set("IS_DETERMINISTIC", "YES");
    row.set("SQL_DATA_ACCESS", "CONTAINS SQL");
    row.set("SECURITY_TYPE", "INVOKER");
    row.set("SQL_MODE", "STRICT_TRANS_TABLES,NO_AUTO_CREATE_USER,NO_ENGINE_SUBSTITUTION");
    row.set("ROUTINE_COMMENT", routineInfo.getRemarks());
    
    row.set("CHARACTER_SET_CLIENT", "utf8");
    row.set("COLLATION_CONNECTION", "utf8_general_ci");
    row.set("DATABASE_COLLATION", "utf8_general_ci");

    return row;
  }

  
}
