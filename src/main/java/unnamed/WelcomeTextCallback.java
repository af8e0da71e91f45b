/*
 * Parses the welcome text response and reports to the listener: a message on success, an error
 * otherwise. Transport failures are only logged and never reach the listener.
 */
package unnamed;

import com.hihonor.framework.common.Logger;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeTextCallback implements ResponseStringCallback {

    public final WelcomeTextListener listener;

    public WelcomeTextCallback(WelcomeTextListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(IOException e) {
        Logger.e("WelcomeUtil", "welcomeTextRequest: onFailure: " + e.getMessage());
    }

    @Override
    public final void onSuccess(String body) {
        WelcomeTextListener listener = this.listener;
        try {
            // Example: {"data":{"message":"Hi"}} gives onMessage("Hi"). A body without a data
            // object, or one that is not valid JSON, gives onError("data is null").
            JSONObject data = new JSONObject(body).optJSONObject("data");

            if (data != null) {
                // A missing message is passed on as an empty string. The listener must be a
                // WelcomeTextListener, or the cast throws.
                String message = data.optString("message", "");
                ((WelcomeTextListener) listener).onMessage(message);
            } else {
                ((WelcomeTextListener) listener).onError("data is null");
            }
        } catch (JSONException e) {
            ((WelcomeTextListener) listener).onError("data is null");
        }
    }
}
