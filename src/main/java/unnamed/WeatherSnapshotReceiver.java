/*
 * Takes a snapshot response and passes its weather description to an IQueryWeatherCallback. Every
 * outcome is posted to WelcomeUtil.mainHandler, so the callback always runs there. An empty or
 * missing description posts a WeatherRunnable instead of a text update.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.awareness.client.serviceInterface.SnapshotResponse;

public final class WeatherSnapshotReceiver extends SnapshotRspListenerStub {
    public final IQueryWeatherCallback listener;

    public WeatherSnapshotReceiver(IQueryWeatherCallback weatherData) {
        this.listener = weatherData;
    }

    /**
     * Both private helpers clear the callback's weather text by passing an empty string.
     */
    private static void _lambda$onReceive$0(IQueryWeatherCallback weatherData) {
        ((IQueryWeatherCallback) weatherData).updateWeather("");
    }

    private static void _lambda$onReceive$1(IQueryWeatherCallback weatherData) {
        ((IQueryWeatherCallback) weatherData).updateWeather("");
    }

    public static void clearWeatherText(IQueryWeatherCallback weatherData) {
        _lambda$onReceive$0(weatherData);
    }

    public static void resetWeatherText(IQueryWeatherCallback weatherData) {
        _lambda$onReceive$1(weatherData);
    }

    @Override // unnamed.SnapshotRspListenerStub
    public void onReceive(SnapshotResponse snapshotResponse) {
        final IQueryWeatherCallback weatherData = this.listener;
        if (snapshotResponse != null && snapshotResponse.data != null) {
            // A missing weatherDec key defaults to an empty string and is handled the same way as
            // an empty value.
            String string = snapshotResponse.data.getString("weatherDec", "");
            if (TextUtils.isEmpty(string)) {
                WelcomeUtil.mainHandler.post(new WeatherRunnable(weatherData, 2));
                return;
            } else {
                WelcomeUtil.mainHandler.post(new TaskRunnable5(0, weatherData, string));
                return;
            }
        }
        // A null response or null data posts a WeatherRunnable of type 1. An empty description
        // posts type 2.
        WelcomeUtil.mainHandler.post(new WeatherRunnable(weatherData, 1));
    }
}
