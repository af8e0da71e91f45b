package unnamed;

/**
 * Companion of LongTypeKvDbHandler; it holds no state of its own.
 */
public final class KvDbHandlerCompanion {
    public KvDbHandlerCompanion(Object marker) {
    }
}
