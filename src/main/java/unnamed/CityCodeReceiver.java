/*
 * Turns an awareness snapshot response into a city code for a CityCodeCallback by posting work to
 * WelcomeUtil.mainHandler. A response carrying a data bundle posts TaskRunnable5 with kind 1 and
 * that bundle's cityCode string, which is null when the key is absent. A null response or bundle
 * posts EndCallbackFactory with kind 3 instead.
 */
package unnamed;

import android.os.BaseBundle;

import com.hihonor.awareness.client.serviceInterface.SnapshotResponse;

public final class CityCodeReceiver extends SnapshotRspListenerStub {

    public final CityCodeCallback listener;

    public CityCodeReceiver(CityCodeCallback callCityFetchTask) {
        this.listener = callCityFetchTask;
    }

    /**
     * Sends an empty string to the callback's logMessage; reportEmptyCity is its only public
     * entry.
     */
    private static void sendEmptyCity(CityCodeCallback callCityFetchTask) {
        callCityFetchTask.logMessage("");
    }

    @Override
    public void onReceive(SnapshotResponse snapshotResponse) {
        CityCodeCallback callCityFetchTask = this.listener;
        if (snapshotResponse != null) {
            BaseBundle extras = snapshotResponse.data;
            if (extras != null) {
                String cityCode = extras.getString("cityCode");
                WelcomeUtil.mainHandler.post(new TaskRunnable5(1, callCityFetchTask, cityCode));
                return;
            }
        }
        WelcomeUtil.mainHandler.post(new EndCallbackFactory(callCityFetchTask, 3));
    }

    public static void reportEmptyCity(CityCodeCallback callCityFetchTask) {
        sendEmptyCity(callCityFetchTask);
    }
}
