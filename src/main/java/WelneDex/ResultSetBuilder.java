package WelneDex;

/**
 * The builder that creates derived columns.
 */
class ResultSetBuilder {
}
