package unnamed;

/**
 * The dependency-upgrade module's settings holder; its services only make sure it is created
 * before they act.
 */
public final class UpgradeConfigManager {
    private static final UpgradeConfigManager INSTANCE = new UpgradeConfigManager();

    private UpgradeConfigManager() {
    }

    public static UpgradeConfigManager getInstance() {
        return INSTANCE;
    }
}
