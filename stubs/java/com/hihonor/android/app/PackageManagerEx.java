package com.hihonor.android.app;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the system's package manager extension. Reinstalling a removed preinstalled app
 * needs the system: none is offered for it and a scan install fails.
 */
public final class PackageManagerEx {
    private PackageManagerEx() {
    }

    public static List<String> getScanInstallList() {
        return Collections.emptyList();
    }

    public static boolean scanInstallApk(String path) {
        return false;
    }
}
