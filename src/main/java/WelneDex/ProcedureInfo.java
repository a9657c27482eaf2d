package WelneDex;

/**
 * The basic information of a procedure.
 */
class ProcedureInfo {
  private final String name;
  private final String returnType;
  private final String remarks;
  private final ProcedureColumn[] parameters;

  /**
   * Creates the information of a procedure.
   */
  ProcedureInfo(String name, String returnType, String remarks, ProcedureColumn... parameters) {
    this.name = name;
    this.returnType = returnType;
    this.remarks = remarks;
    this.parameters = parameters;
  }

  /**
   * Returns the procedure's name.
   */
  String getName() {
    return name;
  }

  /**
   * Returns the procedure's return type.
   */
  String getReturnType() {
    return returnType;
  }

  /**
   * Returns the procedure's remarks.
   */
  String getRemarks() {
    return remarks;
  }

  /**
   * Returns the procedure's parameters.
   */
  ProcedureColumn[] getParameters() {
    return parameters;
  }
}
