/*
 * Receives either a string result on success or the IOException from a failure.
 */
package unnamed;

import java.io.IOException;

public interface ResponseStringCallback {
    void onSuccess(String string);

    void onFailure(IOException e);
}
