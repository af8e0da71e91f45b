package unnamed;

/**
 * The global input plugin entry that BrainNotifyService loads in onCreate: it holds the
 * GlobalInputHandler that brain notifications are handed to (handler stays null until the
 * service attaches one).
 */
public final class StreamDataFetcher {
    public final int kind;
    public final boolean flag;
    public Object handler;

    public StreamDataFetcher(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
