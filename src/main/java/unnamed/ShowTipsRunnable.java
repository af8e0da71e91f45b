package unnamed;

import com.hihonor.collectcenter.view.preview.PreviewActivity;

/**
 * Shows the auto-collect tips bubble of PreviewActivity once its more button is laid out.
 */
public final class ShowTipsRunnable implements Runnable {
    public final PreviewActivity activity;

    public ShowTipsRunnable(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PreviewActivity.showAutoCollectTips(activity);
    }
}
