package WelneDex;

/**
 * Builds the definition of a routine: "CALL Name(@First, @Second)".
 */
class RoutineBodyBuilder {
  private String name;
  private ProcedureColumn[] parameters = new ProcedureColumn[0];

  /**
   * Sets the routine's name.
   */
  void setName(String name) {
    this.name = name;
  }

  /**
   * Sets the routine's parameters.
   */
  void setParameters(ProcedureColumn[] parameters) {
    this.parameters = parameters;
  }

  /**
   * Builds the definition.
   */
  String build() {
    StringBuilder b = new StringBuilder("CALL ").append(name).append("(");
    for (int i = 0; i < parameters.length; i++) {
      if (i > 0)
        b.append(", ");
      b.append("@").append(parameters[i].getName());
    }
    return b.append(")").toString();
  }
}
