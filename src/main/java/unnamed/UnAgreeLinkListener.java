package unnamed;

import android.view.View;

import com.hihonor.collectcenter.settings.AboutActivity;

/**
 * The link in the stop-service dialog's explanation: opens the privacy statement.
 */
public final class UnAgreeLinkListener extends AboutActivity.LinkSpan {
    public final AboutActivity activity;

    public UnAgreeLinkListener(AboutActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.jumpToAgreementPage(1);
    }
}
