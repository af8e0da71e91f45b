// Stand-in for the app updater (install SDK) service's DIInfo.
package com.hihonor.updater.installsdk.api;

public class DIInfo {

    public static class Builder {
    }
}
