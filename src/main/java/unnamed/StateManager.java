package unnamed;

/**
 * The app-wide loaded flag. The app's start sets isLoaded once onCreate has reached that point;
 * data is the monitor that guards the flag.
 */
public final class StateManager {
    private static final StateManager INSTANCE = new StateManager();

    public final Object data = new Object();

    public volatile boolean isLoaded;

    private StateManager() {
    }

    public static StateManager getInstance() {
        return INSTANCE;
    }
}
