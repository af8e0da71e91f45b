/*
 * Holds one integer string resource id in a public static field that is not final.
 */
package unnamed;

public final class CommonStringResources {
    public static int common_google_play_services_unknown_issue = 2131951861;

    private CommonStringResources() {}
}
