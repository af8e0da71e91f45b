/*
 * Callback for the result of an agreement signing. Whatever the outcome, it overwrites the stored
 * reconnect sign entry in a preferences store with an empty string.
 */
package unnamed;

import android.content.Context;

import com.hihonor.collectcenter.common.NetWorkChangeReceiver;

public final class NetworkSignHandler implements
        AgreementSignResultCallback {
    public final Context context;

    public NetworkSignHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onResult(boolean success) {
        NetWorkChangeReceiver receiver = NetWorkChangeReceiver.instance;
        // Runs the same way whether success is true or false.
        AppUtils2.putPrefString(context, "collectcenter", "reconnect_ams_sign", "");
    }

}
