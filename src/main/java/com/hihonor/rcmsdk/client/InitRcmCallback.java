package com.hihonor.rcmsdk.client;

/**
 * Result of ScasCheckClient.riskSdkInit: success, or failure with a message and, when an exception
 * ended the initialisation, that exception.
 */
public interface InitRcmCallback {
    void onSuccess();

    void onFailure(String message);

    void onFailure(Exception exception, String message);
}
