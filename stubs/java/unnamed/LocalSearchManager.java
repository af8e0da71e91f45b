// Stand-in for the client of the device's local search service (the brain agent search that
// searches the phone's files, photos, notes and calendar and asks the cloud model), outside code
// that no registry serves. The service is not on this machine: every ask is answered at once with
// a failed response (resultCode -1, doneFlag true), as the service reports a failed request.
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class LocalSearchManager {
    private static final String TAG = "LocalSearchManager";

    public final Context context;

    public LocalSearchManager(Context context) {
        this.context = context;
    }

    /** Sends one search request; each answer of the service reaches the callback as a map. */
    public void ask(Context context, Map<String, ?> params, LocalResponseCallback callback) {
        Log.w(TAG, "ask " + params.get("questionId") + " \"" + params.get("query") + "\": local search service not available");
        Map<String, Object> response = new HashMap<>();
        response.put("resultCode", -1);
        response.put("doneFlag", Boolean.TRUE);
        callback.onResponse(response);
    }

    /** Cancels the request with this id; false when the service did not hold it. */
    public boolean cancelRequest(String requestId, boolean notifyService) {
        Log.i(TAG, "cancelRequest " + requestId);
        return false;
    }

    /** Releases the connection to the service. */
    public void release() {
        Log.i(TAG, "release");
    }
}
