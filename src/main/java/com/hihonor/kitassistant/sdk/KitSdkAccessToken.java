/*
 * Abstract token type with no members; KitAssistantSDK's constructor accepts it but does not read
 * it.
 */
package com.hihonor.kitassistant.sdk;

public abstract class KitSdkAccessToken {
    public KitSdkAccessToken() {
    }
}
