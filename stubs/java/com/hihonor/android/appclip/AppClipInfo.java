package com.hihonor.android.appclip;

/** Stand-in for the system's description of an app clip host slot. */
public class AppClipInfo {
}
