package unnamed;

/**
 * One process-wide flag that the main-thread follow-ups of an item insert raise.
 */
public final class StateFlagHolder {
    private static final StateFlagHolder INSTANCE = new StateFlagHolder();

    public volatile boolean flag;

    private StateFlagHolder() {
    }

    public static StateFlagHolder getInstance() {
        return INSTANCE;
    }
}
