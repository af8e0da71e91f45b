package unnamed;

// Library internals that were copied into TaggedDispatcher, moved here because they need the
// library's internal classes, which the app's code does not build, and nothing in the app builds
// a TaggedDispatcher with a PlatformInfo: Firebase's platform-info library version extractor
// (resolveValue; TaggedDispatcher no longer implements ValueResolver for it). This file stays out
// of the build (see README).

import android.content.Context;
import android.content.pm.ApplicationInfo;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class TaggedDispatcherLibraryCopies implements ValueResolver {
    public Object target;  // TaggedDispatcher.target
    public Object payload; // TaggedDispatcher.payload

    @Override
    public Object resolveValue(Registry resolver) {
        Context context = (Context) resolver.get(Context.class);
        Context context2 = context;
        String value = "";
        PlatformInfo info = (PlatformInfo) this.payload;
        // Each info kind yields a string. Kinds 3 and 4 give SDK levels, kind 5 gives a form
        // factor and other kinds give the installer. An empty string stands for a value that is
        // not available.
        switch (info.kind) {
            case 3:
                ApplicationInfo appInfo2 = context2.getApplicationInfo();
                if (appInfo2 != null) {
                    int target = appInfo2.targetSdkVersion;
                    value = String.valueOf(target);
                } else {
                    value = "";
                }
                break;
            case 4:
                ApplicationInfo appInfo3 = context2.getApplicationInfo();
                if (appInfo3 != null) {
                    int min = appInfo3.minSdkVersion;
                    value = String.valueOf(min);
                } else {
                    value = "";
                }
                break;
            case 5:
                // The features are tested in a fixed order and the first match wins. A device
                // reporting none of them yields an empty string.
                if (context2.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    value = "tv";
                } else if (context2.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    value = "watch";
                } else if (context2.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    value = "auto";
                } else if (context2.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                    value = "embedded";
                } else {
                    value = "";
                }
                break;
            default:
                android.content.pm.PackageManager pm = context2.getPackageManager();
                // The installer is null for packages installed without a known installer, and that
                // case maps to an empty string.
                String installer = pm.getInstallerPackageName(context2.getPackageName());
                if (installer != null) {
                    value = installer.replace(' ', '_').replace('/', '_');
                } else {
                    value = "";
                }
                break;
        }
        String name = (String) this.target;
        String version = value;
        // This pairs the name taken from target with the resolved value.
        vo _externalWrapper = new vo(name, version);
        return _externalWrapper;
    }
}
