package unnamed;

/**
 * Stand-in for the device's system float ball. The float ball belongs to the phone's system UI,
 * which the app only asks to hide while it collects and to show again afterwards; a host without
 * that system UI has no float ball, so the request is only logged.
 */
public final class FloatBallUtils {
    private static final String TAG = "FloatBallUtils";

    private FloatBallUtils() {
    }

    public static void showSystemFloatBall(boolean show) {
        Logger4.info(TAG, "showSystemFloatBall: " + show);
    }
}
