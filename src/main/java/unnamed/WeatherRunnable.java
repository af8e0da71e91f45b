package unnamed;

/**
 * Main-thread steps of the weather snapshot: 0 reports the missing awareness client, 1 and 2
 * clear the weather text (no response, empty description).
 */
public final class WeatherRunnable implements Runnable {
    public final IQueryWeatherCallback callback;
    public final int kind;

    public WeatherRunnable(IQueryWeatherCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                WelcomeUtil.notifyWeatherFailure(callback);
                return;
            case 1:
                WeatherSnapshotReceiver.clearWeatherText(callback);
                return;
            default:
                WeatherSnapshotReceiver.resetWeatherText(callback);
                return;
        }
    }
}
