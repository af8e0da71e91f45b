package unnamed;

/**
 * Where the network kit's TaggedLogger sends its lines; DEFAULT is the Android log.
 */
public interface DevLogger {
    DevLogger DEFAULT = new DefaultDevLogger();
}
