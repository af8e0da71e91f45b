/*
 * Passes the result of a protocol change notice request to PrivacyChangeDetailActivity. Success
 * posts both change texts to the activity's UI thread, while empty and failure results go to the
 * activity's static empty and error views.
 */
package unnamed;

import com.hihonor.collectcenter.view.common.PrivacyChangeDetailActivity;

/**
 * Shows the changes of the agreements on the privacy change screen, or its empty or error state.
 */
public final class ProtocolChangeCallback implements SignListener {
    public final PrivacyChangeDetailActivity activity;
    public final int agrType;

    public ProtocolChangeCallback(PrivacyChangeDetailActivity activity, int agrType) {
        this.activity = activity;
        this.agrType = agrType;
    }

    @Override
    public final void onSuccess(String userAgreementChanges, String privacyStatementChanges) {
        Logger4.info("AboutActivity", "getProtocolChangeNotices success, agrType " + this.agrType);
        // agrType is only logged. Both texts reach the activity through MultiTaskRunnable kind 8,
        // run on the UI thread.
        this.activity.runOnUiThread(
                new MultiTaskRunnable(this.activity, userAgreementChanges, privacyStatementChanges, 8));
    }

    @Override
    public final void onEmpty() {
        PrivacyChangeDetailActivity.showLoadEmptyView(this.activity);
    }

    @Override
    public final void onFailure() {
        PrivacyChangeDetailActivity.showLoadErrorView(this.activity);
    }
}
