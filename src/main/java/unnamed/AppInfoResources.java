/*
 * Holds two integer resource ids in public static fields that are not final.
 */
package unnamed;

public final class AppInfoResources {
    public static int appinfo = 2132148229;
    public static int usesdk_packagename = 2132148242;

    private AppInfoResources() {}
}
