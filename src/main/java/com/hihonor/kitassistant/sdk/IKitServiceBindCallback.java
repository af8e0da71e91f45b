/*
 * Receives KitAssistantSDK binding results. onKitServiceBind reports bound or not bound, and the
 * optional onKitServiceBindStatus adds one of the STATUS codes below.
 */
package com.hihonor.kitassistant.sdk;

public interface IKitServiceBindCallback {
    public static final int STATUS_BIND_FAIL = 1;
    public static final int STATUS_BIND_SUCCESS = 0;
    public static final int STATUS_KIT_UNBIND = 2;
    public static final int STATUS_SDK_AUTO_UNBIND = 3;
    public static final int STATUS_SERVICE_DISCONNECT = 4;

    void onKitServiceBind(boolean bound);

    default void onKitServiceBindStatus(int status) {
    }
}
