package com.hihonor.grayrelease.util.updator;

/**
 * Result of a gray-release request such as cancelling an update: 0 for success, else an error
 * code with its message.
 */
public interface GrayReleaseResultCallback {
    void onCall(int code, String msg);
}
