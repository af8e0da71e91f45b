/*
 * Handles the buttons of an update prompt for one offered version, and passes type 9 to its
 * parent. Confirm and back press both store that version under "ignored_version" in the
 * "ignored_update_version_prefs" preferences, then log it. Cancel only logs. Interaction end
 * passes its int to a new UpdateInfoHandler built on the host's update helper.
 */
package unnamed;

import android.content.Context;

/**
 * 自动检查更新的回调
 */
public final class AutoCheckUpdateCallback extends FieldElement {
    public final AppUpdateCallback host;
    public final String version;

    public AutoCheckUpdateCallback(AppUpdateCallback host, String version) {
        super(9);
        this.host = host;
        this.version = version;
    }

    @Override // unnamed.FieldElement
    public final void onInteractionEnd(int i) {
        ActivityContextHolder activityContextHolder = host.updateHelper;
        // This call throws NullPointerException when the host has no update helper, so no handler
        // is built in that case.
        activityContextHolder.getClass();
        new UpdateInfoHandler(activityContextHolder).multiplyByInt(i);
    }

    @Override // unnamed.FieldElement
    public final void onConfirmButtonClicked() {
        Context context = host.updateHelper.appContext;
        String version = this.version;
        AppUtils2.putPrefString(context, "ignored_update_version_prefs", "ignored_version", version);
        MiscUtils2.logBuilderMessage(version, "AutoCheckAppUpdateHelper", new StringBuilder("User clicked \"Later,\" record the ignored version: "));
    }

    @Override // unnamed.FieldElement
    public final void onCancelButtonClicked() {
        Logger4.info("AutoCheckAppUpdateHelper", "User clicked \"Go to Update\".");
    }

    @Override // unnamed.FieldElement
    public final void onBackPressed() {
        Context context = host.updateHelper.appContext;
        String version = this.version;
        // Stores the same record as onConfirmButtonClicked, so closing the prompt with back also
        // marks this version as declined.
        AppUtils2.putPrefString(context, "ignored_update_version_prefs", "ignored_version", version);
        MiscUtils2.logBuilderMessage(version, "AutoCheckAppUpdateHelper", new StringBuilder("User closed the popup by pressing the back button, record the ignored version: "));
    }
}
