package WelneDex;

/**
 * A parameter of a procedure.
 */
class ProcedureColumn {
  private final String name;

  /**
   * Creates a parameter.
   */
  ProcedureColumn(String name) {
    this.name = name;
  }

  /**
   * Returns the parameter's name.
   */
  String getName() {
    return name;
  }
}
