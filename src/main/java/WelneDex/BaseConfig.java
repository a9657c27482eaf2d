package WelneDex;

/**
 * The base of the configuration classes; cloneable.
 */
abstract class BaseConfig implements Cloneable {
}
