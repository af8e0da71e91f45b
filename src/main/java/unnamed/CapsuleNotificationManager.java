package unnamed;

public final class CapsuleNotificationManager {
    private static final CapsuleNotificationManager INSTANCE = new CapsuleNotificationManager();

    public static CapsuleNotificationManager getInstance() {
        return INSTANCE;
    }
}
