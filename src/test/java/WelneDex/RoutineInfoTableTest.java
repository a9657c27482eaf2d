/*
 * Checks that RoutineInfoTable builds one ROUTINES row per procedure of every catalog of a
 * SchemaConnection, in catalog order and then procedure order. Each row's definition is a CALL
 * statement built from the procedure's parameters. A failed procedure or parameter lookup goes to
 * the optional errorHandler and does not stop the scan.
 */
package WelneDex;

import static org.junit.Assert.*;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class RoutineInfoTableTest {
  /**
   * The properties of a ROUTINES table.
   */
  static final ColumnDefinition[] PROPERTIES = {
    new ColumnDefinition(0, "", "", "", "", "ROUTINES", "ROUTINE_NAME", Types.VARCHAR, 0, 64, 0, 0,
                         false, false, false, true, true, false, false, null, null, null)
  };

  /**
   * Moves the cursor one row forward and checks it; SPECIFIC_NAME must equal ROUTINE_NAME.
   */
  private static void assertRow(QueryResult rows, String schema, String name, String type, String comment, String definition) {
    assertTrue(rows.next());
    DataRow row = rows.getRow();
    assertEquals(schema, row.get("ROUTINE_SCHEMA"));
    assertEquals(name, row.get("ROUTINE_NAME"));
    assertEquals(name, row.get("SPECIFIC_NAME"));
    assertEquals(type, row.get("DATA_TYPE"));
    assertEquals(comment, row.get("ROUTINE_COMMENT"));
    assertEquals(definition, row.get("ROUTINE_DEFINITION"));
  }

  @Test
  public void listsEveryRoutineOfEveryCatalog() throws Exception {
    SchemaConnection con = new SchemaConnection();
    con.catalogs.add(new CatalogConnection("sales", new CatalogMetadata(
        new ProcedureInfo("AddOrder", "INT", "Adds an order", new ProcedureColumn("Id"), new ProcedureColumn("Total")),
        new ProcedureInfo("Purge", "VOID", "Clears old orders"))));
    con.catalogs.add(new CatalogConnection("hr", new CatalogMetadata(
        new ProcedureInfo("Hire", "INT", "Hires", new ProcedureColumn("Name")))));

    QueryResult rows = new RoutineInfoTable(con, PROPERTIES).fetchRoutines();

    assertEquals(3, rows.getRowCount());
    // Parameters are prefixed with '@' and joined with ", "; a procedure without parameters gives
    // "CALL Purge()".
    assertRow(rows, "sales", "AddOrder", "INT", "Adds an order", "CALL AddOrder(@Id, @Total)");
    assertRow(rows, "sales", "Purge", "VOID", "Clears old orders", "CALL Purge()");
    assertRow(rows, "hr", "Hire", "INT", "Hires", "CALL Hire(@Name)");
    assertFalse(rows.next());
  }

  @Test
  public void failedLookUpsAreReportedAndTheScanGoesOn() throws Exception {
    SchemaConnection con = new SchemaConnection();
    // This catalog fails to list its procedures, so it adds no rows.
    con.catalogs.add(new CatalogConnection("broken", new CatalogMetadata() {
      @Override
      ProcedureInfo[] getProcedures(String catalog, String schemaPattern) throws DataException {
        throw new DataException("catalog offline");
      }
    }));
    // Here the parameter lookup fails, yet the routine is still listed, with an empty argument
    // list even though it has a parameter "Days".
    con.catalogs.add(new CatalogConnection("ops", new CatalogMetadata(new ProcedureInfo("Purge", "VOID", "", new ProcedureColumn("Days"))) {
      @Override
      ProcedureColumn[] getProcedureColumns(String catalog, String schemaPattern, String procedureName) throws DataException {
        throw new DataException("no parameters");
      }
    }));
    RoutineInfoTable table = new RoutineInfoTable(con, PROPERTIES);
    List<String> reports = new ArrayList<>();
    // The handler gets a code, a source and a message; the source in both reports is "ROUTINES".
    table.errorHandler = (code, source, message) -> reports.add(source + ": " + message);

    QueryResult rows = table.fetchRoutines();

    assertEquals(List.of("ROUTINES: catalog offline", "ROUTINES: no parameters"), reports);
    assertEquals(1, rows.getRowCount());
    assertRow(rows, "ops", "Purge", "VOID", "", "CALL Purge()");

    // Without a handler the same failures do not throw, and the single row is still produced.
    table.errorHandler = null;
    assertEquals(1, table.fetchRoutines().getRowCount());
  }
}
