// Stand-in for the app updater (install SDK) service's DownloadInstallClient.
package com.hihonor.updater.installsdk.api;

public class DownloadInstallClient {
}
