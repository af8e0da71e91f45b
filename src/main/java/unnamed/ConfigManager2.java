package unnamed;

/**
 * The dependency-upgrade module's settings holder; its services only make sure it is created
 * before they act.
 */
public final class ConfigManager2 {
    private static final ConfigManager2 INSTANCE = new ConfigManager2();

    private ConfigManager2() {
    }

    public static ConfigManager2 getInstance() {
        return INSTANCE;
    }
}
