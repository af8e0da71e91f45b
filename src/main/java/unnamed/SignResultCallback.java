package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;

import java.util.List;

/**
 * The result of signing agreements as a visitor. A failed signing keeps the agreement types under
 * reconnect_ams_sign, so that they are signed again once the network is back; the caller hears the
 * result on the main thread.
 */
public final class SignResultCallback {
    public final AmsSignManager manager;
    public final List<Integer> agrTypes;
    public final AgreementSignResultCallback callback;

    public SignResultCallback(AmsSignManager manager, List<Integer> agrTypes, AgreementSignResultCallback callback) {
        this.manager = manager;
        this.agrTypes = agrTypes;
        this.callback = callback;
    }

    public final void onResult(boolean success) {
        if (!success && this.manager.context != null) {
            AppUtils2.putPrefString(this.manager.context, "collectcenter", "reconnect_ams_sign",
                    new JSONArray(this.agrTypes).toString());
        }
        if (this.callback != null) {
            new Handler(Looper.getMainLooper()).post(new CallbackRunnable(this.callback, success ? 1 : 0));
        }
    }
}
