package unnamed;

import com.google.gson.JsonObject;

/**
 * Receives the JSON answer of an asynchronous account request.
 */
public interface JsonResultCallback {
    void onResult(JsonObject jsonObject);
}
