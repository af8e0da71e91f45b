/*
 * Holds a patch size and copies itself with Object.clone. If cloning throws, it logs the error and
 * returns a new instance whose patchSize is 0. toString prints only patchSize; the other fields
 * appear as fixed null text.
 */
package unnamed;

public final class AppPatchInfo implements Cloneable {

    public long patchSize;

    @Override
    public final AppPatchInfo clone() {
        AppPatchInfo appPatchInfo;
        try {
            appPatchInfo = (AppPatchInfo) super.clone();
        } catch (Throwable th) {
            UtilityHub.logError(AppPatchInfo.class.getSimpleName(), "clone error");
            appPatchInfo = new AppPatchInfo();
        }
        return appPatchInfo;
    }

    public void setPatchSize(long size) {
        this.patchSize = size;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AppPatchInfo{patchPath='null', patchSize=");
        return CollectPreferenceLogger.appendLongAndString(sb, patchSize,
                ", sourceVersionCode='null', targetVersionCode='null'}");
    }
}
