package com.hihonor.aipluginengine.vision.common;

/**
 * Told by VisionManagerPlugin when the plugin engine service connects to, or drops, a VisionClient.
 */
public interface ConnectionCallback {
    void onServiceConnect();

    void onServiceDisconnect();
}
