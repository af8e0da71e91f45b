package unnamed;

import android.view.View;

import com.hihonor.collectcenter.view.common.PrivacyChangeDetailActivity;

/**
 * Switches the privacy change screen to one state: 0 empty, 1 loading, 2 load error. The content
 * stays hidden in all three.
 */
public final class UiUpdateTask implements Runnable {
    public final PrivacyChangeDetailActivity activity;
    public final int state;

    public UiUpdateTask(PrivacyChangeDetailActivity activity, int state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public final void run() {
        PrivacyChangeDetailActivity activity = this.activity;
        activity.scrollView.setVisibility(View.GONE);
        activity.loadEmptyLayout.setVisibility(this.state == 0 ? View.VISIBLE : View.GONE);
        activity.loadingLayout.setVisibility(this.state == 1 ? View.VISIBLE : View.GONE);
        activity.loadErrorLayout.setVisibility(this.state == 2 ? View.VISIBLE : View.GONE);
    }
}
