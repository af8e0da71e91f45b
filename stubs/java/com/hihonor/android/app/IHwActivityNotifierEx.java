package com.hihonor.android.app;

import android.os.Bundle;

/** Stand-in for the system's activity notifier: subclasses receive each notification in call. */
public class IHwActivityNotifierEx {
    public void call(Bundle extras) {
    }
}
