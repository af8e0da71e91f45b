/*
 * Callback that receives a FileLake on success, an ErrorCode with two strings on failure, and
 * FileLakeEvent updates.
 */
package unnamed;

import com.hihonor.ddmp.file.FileLake;
import com.hihonor.ddmp.file.entity.ErrorCode;

public interface FileLakeCallback {
    void onSuccess(FileLake fileLake);

    void onFailure(ErrorCode errorCode, String message, String extra);

    void onEvent(FileLakeEvent fileLakeEvent);
}
