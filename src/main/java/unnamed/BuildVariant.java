package unnamed;

import android.content.pm.ApplicationInfo;

/** Tells a release build of the app from a debuggable one. */
public final class BuildVariant {

    private BuildVariant() {
    }

    /** True unless the installed app is marked debuggable. */
    public static boolean isRelease() {
        return (AppContextHolder.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }
}
