package com.hihonor.android.appclip;

/** Stand-in for the system's request to bind or unbind an app clip. */
public class AppClipIntent {
}
