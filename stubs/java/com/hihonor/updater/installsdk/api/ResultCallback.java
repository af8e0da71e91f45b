// Stand-in for the app updater's install SDK ResultCallback (outside code, no registry serves it).
package com.hihonor.updater.installsdk.api;

public interface ResultCallback {
    void onCall(int code, String msg);
}
