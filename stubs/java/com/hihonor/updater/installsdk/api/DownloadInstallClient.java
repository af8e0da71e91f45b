// Stand-in for the app updater's install SDK DownloadInstallClient (outside code, no registry serves it). It stands for
// the device's app store updater service, which downloads and installs packages; that service is not on this machine,
// so every call answers "not supported" (a non-zero code) and no listener is ever called.
package com.hihonor.updater.installsdk.api;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class DownloadInstallClient {
    /** The code every call answers with: the updater service is not available. */
    public static final int CODE_NOT_SUPPORT = -1;

    private static final String MSG_NOT_SUPPORT = "download install service not available";
    private static final Set<DownloadInstallListener> LISTENERS = new CopyOnWriteArraySet<>();

    public static void checkCallSupport(Context context, boolean needInstall, ResultCallback callback) {
        callback.onCall(CODE_NOT_SUPPORT, MSG_NOT_SUPPORT);
    }

    public static boolean installStrategySupport(Context context) {
        return false;
    }

    public static void start(Context context, DIInfo diInfo, ResultCallback callback) {
        callback.onCall(CODE_NOT_SUPPORT, MSG_NOT_SUPPORT);
    }

    public static void cancel(Context context, DIInfo diInfo, ResultCallback callback) {
        callback.onCall(CODE_NOT_SUPPORT, MSG_NOT_SUPPORT);
    }

    public static void registerListener(DownloadInstallListener listener) {
        LISTENERS.add(listener);
    }

    public static void unRegisterListener(DownloadInstallListener listener) {
        LISTENERS.remove(listener);
    }
}
