package unnamed;

import com.hihonor.intellianalytics.unifiedaccess.access.IntelliAccessCallback;
import com.hihonor.intellianalytics.unifiedaccess.access.IntelligentAccessResponse;

import java.io.IOException;

/**
 * Turns the access SDK's answer to IntelligentAccessClient.sendAuthRequest into the caller's
 * ResponseStringCallback: code 0 hands on the response body, any other code (or no response) fails with
 * the code and its description.
 */
public final class MessageApiCallback extends IntelliAccessCallbackBase {
    public final ResponseStringCallback callback;

    public MessageApiCallback(ResponseStringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(IntelligentAccessResponse response) {
        if (response == null) {
            callback.onFailure(new IOException("no response"));
        } else if (response.getCode() == 0) {
            callback.onSuccess(response.getResponseBody());
        } else {
            callback.onFailure(new IOException("code " + response.getCode() + ": " + response.getDesc()));
        }
    }
}
