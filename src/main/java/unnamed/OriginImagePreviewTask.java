package unnamed;

import android.view.View;

import com.hihonor.collectcenter.view.preview.PreviewOriginImageActivity;

/**
 * The posted steps of the origin-image preview; kind picks one. 0 renders the loaded data on the
 * main thread, 1 fades the page counter out, 2 loads the data (off the main thread), 3 names the
 * toolbar's up button once the toolbar is laid out.
 */
public final class OriginImagePreviewTask implements Runnable {
    public final PreviewOriginImageActivity activity;
    public final int kind;

    public OriginImagePreviewTask(PreviewOriginImageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                activity.initData();
                return;
            case 1:
                View count = activity.mPageCountView;
                if (count != null) {
                    count.animate().alpha(0).setDuration(50).start();
                }
                return;
            case 2:
                activity.getDataAndRender();
                return;
            default:
                if (activity.mHwToolbar != null) {
                    activity.mHwToolbar.setNavigationContentDescription(
                            activity.getString(StringResources2.action_bar_up_description));
                }
        }
    }
}
