/*
 * Watches default-network changes for MagicVoiceAiSearchPrivacyActivity and posts each event to
 * the UI thread as a PrivacyActionRunnable. This is needed because NetworkCallback methods run on
 * a connectivity thread, while the handlers here touch views. When the network is lost, the
 * StateView is set to state 2, which makes the activity hide its WebView.
 */
package com.hihonor.aiso.ui.privacyauthor;

import android.net.ConnectivityManager;
import android.net.Network;

import unnamed.AppLogger;

class MagicVoiceAiSearchPrivacyActivity$2 extends ConnectivityManager.NetworkCallback {
    final MagicVoiceAiSearchPrivacyActivity this$0;

    public MagicVoiceAiSearchPrivacyActivity$2(MagicVoiceAiSearchPrivacyActivity magicVoiceAiSearchPrivacyActivity) {
        this.this$0 = magicVoiceAiSearchPrivacyActivity;
    }

    // Entry points invoked by the runnables posted to the UI thread.
    public static void dispatchLost(MagicVoiceAiSearchPrivacyActivity$2 callback) {
        callback.handleLost();
    }

    public static void dispatchAvailable(MagicVoiceAiSearchPrivacyActivity$2 callback) {
        callback.handleAvailable();
    }

    /**
     * This does not show the page directly. showWebView sets state 2 when a network is reported
     * available and state 1 otherwise, and onStateChange then acts on that state.
     */
    private void handleAvailable() {
        AppLogger.info("MagicVoiceAiSearchPrivacyActivity", "initNetworkCallback onAvailable");
        MagicVoiceAiSearchPrivacyActivity.onNetworkAvailable(this.this$0);
    }

    private void handleLost() {
        AppLogger.info("MagicVoiceAiSearchPrivacyActivity", "initNetworkCallback onLost");
        MagicVoiceAiSearchPrivacyActivity.getStateView(this.this$0).setState(2);
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public void onAvailable(Network network) {
        this.this$0.runOnUiThread(new PrivacyActionRunnable(this, 0));
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public void onLost(Network network) {
        this.this$0.runOnUiThread(new PrivacyActionRunnable(this, 1));
    }
}
