/*
 * Reacts to the authentication result for a full-screen activity by switching the app lock flag,
 * reporting the outcome and then updating the activity's state fields.
 */
package unnamed;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;

import java.util.ArrayList;

public class FullScreenAuthCallback implements AuthResultCallback {
    public final FullScreenWindowActivity activity;

    public FullScreenAuthCallback(FullScreenWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFail(int resultCode) {
        CollectPreferenceLogger.logWithState(
                "FullScreenWindowActivity_TAG",
                CollectPreferenceLogger.buildMessage(resultCode, "onFail() code: ", " mIsEnterOnRestart: "),
                activity.needRefresh);

        // When no refresh is pending, a failure ends the activity, so hasCallFinish is set before
        // the activity is finished below.
        if (!activity.needRefresh) {
            activity.hasCallFinish = true;
        }
        FaceVerificationUtils.setAppLockEnabled(false);
        ArrayList<WorkSpaceItemEntity> params = new ArrayList<>();
        ReportHelper.reportUserElementActionWithFrom(params, 57, 100, 0);

        if (!activity.needRefresh) {
            CollectCenterUtils.finishSafely(activity, "FullScreenWindowActivity_TAG");
        } else {
            // With a refresh pending, the activity stays open and only leaves the authenticating
            // state.
            activity.isAuthing = false;
        }
        // Cleared on every failure so the next result starts without a pending refresh.
        activity.needRefresh = false;
    }

    @Override
    public final void onSuccess() {
        AppLogger.info("FullScreenWindowActivity_TAG", "onCreate auth onSuccess()");
        FaceVerificationUtils.setAppLockEnabled(true);
        ArrayList<WorkSpaceItemEntity> paramsList = new ArrayList<>();
        // Success reports with third argument 0, where failure uses 100.
        ReportHelper.reportUserElementActionWithFrom(paramsList, 57, 0, 0);
        activity.isAuthing = false;
    }
}
