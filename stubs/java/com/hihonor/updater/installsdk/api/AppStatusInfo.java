// Stand-in for the app updater (install SDK) service's AppStatusInfo.
package com.hihonor.updater.installsdk.api;

public class AppStatusInfo {
}
