package com.hihonor.mcs.intelligence.visionkit.api.cloud;

/**
 * Receives the outcome of a multimodal understanding request: the result JSON (or an error text)
 * and the result code, 0 on success.
 */
public interface MultimodalUnderstandingCallBack {
    void onResult(String result, int code);
}
