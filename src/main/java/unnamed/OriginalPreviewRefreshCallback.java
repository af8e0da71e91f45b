/*
 * One callback class serves four roles of an OriginalPreviewFragment, chosen by the type given at
 * construction. Type 0 reloads web view data on a true Boolean. Types 1 and 2 schedule preview
 * runnables on the shared TaskExecutor. Any other type refreshes the page after a matching
 * activity result.
 */
package unnamed;

import android.text.TextUtils;

import androidx.activity.result.ActivityResult;

import com.hihonor.collectcenter.view.preview.OriginalPreviewFragment;

public final class OriginalPreviewRefreshCallback implements LiveDataResultCallback {
    // Selects which of the fragment's callbacks this instance serves
    public final int type;
    public final OriginalPreviewFragment fragment;

    public OriginalPreviewRefreshCallback(OriginalPreviewFragment mOriginalPreviewFragment, int i) {
        this.type = i;
        this.fragment = mOriginalPreviewFragment;
    }

    @Override
    public final void accept(Object obj) {
        // Case 0 needs obj to be null or a Boolean; any other type fails the cast. Null and false
        // are ignored.
        switch (this.type) {
            case 0:
                OriginalPreviewFragment originalPreviewFragment = this.fragment;
                if (obj != null) {
                    if (((Boolean) obj).booleanValue()) {
                        originalPreviewFragment.initWebViewData();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // Hands the received value to a PreviewRunnable with mode 0 on the executor rather
                // than on the calling thread.
                TaskExecutor.getInstance().execute(new PreviewRunnable(this.fragment, obj, 0));
                return;
            case 2:
                // Ignores obj and always schedules a PreviewHideRunnable with mode 4.
                TaskExecutor.getInstance().execute(new PreviewHideRunnable(this.fragment, 4));
                return;
            default:
                Logger4.info("OriginalPreviewFragment", "mRefreshWebPage");
                OriginalPreviewFragment originalPreviewFragment2 = this.fragment;
                // When the fragment's web-collect flag checked here is true, the result is ignored
                // and nothing is refreshed.
                if (originalPreviewFragment2.isWechatMmuiWebCollect) {
                    Logger4.info("OriginalPreviewFragment", "mRefreshWebPage wechat mmui activity, no need refresh");
                    return;
                }
                // Refreshes only when obj is an ActivityResult whose intent carries
                // "extra_download_web_page_uuid" equal to the fragment's exported uuid. Results
                // for other pages, or of other types, are ignored.
                if ((obj instanceof ActivityResult) && TextUtils.equals(AppUtils3.safeGetStringExtra(((ActivityResult) obj).getData(), "extra_download_web_page_uuid"), originalPreviewFragment2.exportData.uuid)) {
                    Logger4.info("OriginalPreviewFragment", "mRefreshWebPage refresh");
                    TaskExecutor.getInstance().execute(new PreviewHideRunnable(originalPreviewFragment2, 3));
                    return;
                }
                return;
        }
    }
}
