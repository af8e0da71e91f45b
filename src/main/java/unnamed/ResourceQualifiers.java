package unnamed;

public abstract class ResourceQualifiers {
    /**
     * Both sets are built once at class load and shared by all users.
     */
    public static final TaggedHolder DEFAULT_KEYS = TaggedHolder.ofQuoted("a");
    public static final TaggedHolder SIZE_KEYS = TaggedHolder.ofQuoted("fc", "sc", "sw", "t");
}
