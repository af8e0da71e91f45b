package unnamed;

import android.content.Context;

/**
 * Start-up of the search card's shared state: UICardManager calls init once per process with the
 * host's context, so that the card's code can reach the application context through
 * AppContextHolder.
 */
public final class AppInitializer {
    private static final AppInitializer INSTANCE = new AppInitializer();

    private AppInitializer() {
    }

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        AppContextHolder.setAppContext(context);
    }
}
