package com.hihonor.android.appclip;

/** Stand-in for the system's app clip: the content an app shows in a system clip slot. */
public class AppClipBase {
}
