// Stand-in for the app updater (install SDK) service's ResultCallback.
package com.hihonor.updater.installsdk.api;

public interface ResultCallback {
}
