/*
 * Holds the single, eagerly built KitAssistantSDK that getInstance returns.
 */
package com.hihonor.kitassistant.sdk;

public abstract class KitAssistantSdkHolder {
    public static final KitAssistantSDK instance = new KitAssistantSDK((KitSdkAccessToken) null);
}
