package com.hihonor.voicekit.voiceservice.service.voicecontrol;

import android.os.Bundle;

import com.hihonor.voicekit.voiceservice.interfaces.voicecontrol.UploadCallback;
import com.hihonor.voicekit.voiceservice.remote.voicecontrol.IUploadCallback;

import java.util.Objects;

/**
 * Upload callback adapter
 */
public class UploadCallbackAdapter extends IUploadCallback.Stub {
    private UploadCallback uploadCallback;

    /**
     * Initialize the upload callback adapter
     *
     * @param uploadCallback callback that receives the upload result
     */
    public UploadCallbackAdapter(UploadCallback uploadCallback) {
        // Rejects a null callback with NullPointerException, so uploadPoiInfo throws before the
        // adapter is ever passed to the remote service.
        Objects.requireNonNull(uploadCallback);
        this.uploadCallback = uploadCallback;
    }

    /**
     * Called by the remote service with the upload result; the bundle is passed to the callback
     * unchanged.
     */
    @Override
    public void onResult(Bundle bundle) {
        if (uploadCallback != null) {
            uploadCallback.onResult(bundle);
        }
    }
}
