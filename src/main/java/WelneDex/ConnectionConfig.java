package WelneDex;

/**
 * The configuration of a connection.
 */
public class ConnectionConfig extends BaseConfig {
}
