// Stand-in for the app updater (install SDK) service's DownloadInstallListener.
package com.hihonor.updater.installsdk.api;

public interface DownloadInstallListener {
}
