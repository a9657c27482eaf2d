/*
 * Checks RowNumberColumn: the field definition it creates for its table, an evaluator that gives
 * the position of each row as the table's rows are read, its picks from a list of results, and
 * when setRowNumber takes effect.
 */
package WelneDex;

import static org.junit.Assert.*;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class RowNumberColumnTest {
  @Test
  public void numbersTheRowsOfItsTable() throws Exception {
    SchemaConnection con = new SchemaConnection();
    con.catalogs.add(new CatalogConnection("main", new CatalogMetadata(
        new ProcedureInfo("A", "INT", ""), new ProcedureInfo("B", "INT", ""), new ProcedureInfo("C", "INT", ""))));
    RoutineInfoTable table = new RoutineInfoTable(con, RoutineInfoTableTest.PROPERTIES);
    RowNumberColumn column = new RowNumberColumn(new ResultSetBuilder(), table);
    EvaluationContext context = new EvaluationContext(new NameValueList());

    FieldDefinition definition = column.createDefinition(context);
    assertEquals("_ROW_NUMBER_", definition.getName());
    assertEquals("ROUTINES", definition.getTableName());
    assertEquals(Types.INTEGER, definition.getSqlType());
    // The definition is named "_ROW_NUMBER_", takes its table name from the table's properties,
    // and is an INTEGER of size 11.
    assertEquals(11, ((ColumnDefinition)definition).size);

    Evaluator evaluator = new RowNumberColumn.RowNumberEvaluator(table);
    evaluator.bindContext(context);
    QueryResult rows = table.fetchRoutines();
    List<Object> numbers = new ArrayList<>();
    while (rows.next())
      numbers.add(evaluator.evaluateRow(rows).getValue());
    // Positions start at 1, so the three procedures get 1, 2 and 3.
    assertEquals(List.of(1, 2, 3), numbers);

    List<ResultValue> values = List.of(new ResultValue(7), new ResultValue(8));
    // Both picks return the first element, even though 8 equals the second value.
    assertSame(values.get(0), column.pickFirstResult(values, 8));
    assertSame(values.get(0), column.pickFirstOnly(values));
  }

  @Test
  public void setRowNumberCountsOnlyWithoutASourceColumn() {
    RowNumberColumn column = new RowNumberColumn(new ResultSetBuilder(), () -> "T");
    // An unset row number reads as Integer.MAX_VALUE.
    assertEquals(Integer.MAX_VALUE, column.getRowNumber());
    column.setRowNumber(4);
    assertEquals(4, column.getRowNumber());

    // Once a source expression is set, setRowNumber no longer changes the value, which stays 4.
    column.setEvaluators(new BaseExpression(new TypedValue(ValueType.NULL, null), () -> "T", null), null);
    column.setRowNumber(5);
    assertEquals(4, column.getRowNumber());
  }
}
