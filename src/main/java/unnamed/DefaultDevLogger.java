package unnamed;

/**
 * The default DevLogger: TaggedLogger prints its lines to the Android log.
 */
public final class DefaultDevLogger implements DevLogger {
}
