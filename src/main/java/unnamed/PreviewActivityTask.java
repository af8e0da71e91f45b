/*
 * Runnable that carries a PreviewActivity and a case index and performs one preview UI action when
 * run. The actions are: show loading and load the preview, hide loading, or finish the activity,
 * in some cases after excluding it from recents. Several indexes map to the same action.
 */
package unnamed;

import com.hihonor.collectcenter.view.preview.PreviewActivity;

import java.util.List;

public final class PreviewActivityTask implements Runnable {
    public final int caseIndex;
    public final PreviewActivity activity;

    public PreviewActivityTask(PreviewActivity activity, int i) {
        this.caseIndex = i;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PreviewActivity activity = this.activity;
        // Cases 0 and 3 start loading, cases 1 and 4 hide the indicator, case 5 just finishes, and
        // 2 and every other index exclude from recents and then finish.
        switch (this.caseIndex) {
            case 0:
                List<Integer> list = PreviewActivity.mAllowShowTypes;
                activity.showLoading(true);
                // Reading the uri dereferences mCurrentEntity, so a null current entity throws
                // here, after the loading indicator is already shown.
                String uri = activity.mCurrentEntity.uri;
                activity.loadPreview(activity);
                return;
            case 1:
                List<Integer> list2 = PreviewActivity.mAllowShowTypes;
                activity.showLoading(false);
                return;
            case 2:
                List<Integer> list3 = PreviewActivity.mAllowShowTypes;
                String name = activity.getClass().getName();
                // Only a live activity is taken out of recents, but finishing happens either way.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    CollectCenterUtils.setExcludeFromRecents(activity, name, true);
                }
                CollectCenterUtils.finishSafely(activity, "PreviewActivity");
                return;
            case 3:
                List<Integer> list4 = PreviewActivity.mAllowShowTypes;
                activity.showLoading(true);
                String uri2 = activity.mCurrentEntity.uri;
                activity.loadPreview(activity);
                return;
            case 4:
                List<Integer> list5 = PreviewActivity.mAllowShowTypes;
                activity.showLoading(false);
                return;
            case 5:
                List<Integer> list6 = PreviewActivity.mAllowShowTypes;
                // Unlike case 2, this finishes without excluding the activity from recents.
                activity.getClass();
                CollectCenterUtils.finishSafely(activity, "PreviewActivity");
                return;
            // Any index outside 0 to 5 behaves exactly like case 2.
            default:
                List<Integer> list7 = PreviewActivity.mAllowShowTypes;
                String name2 = activity.getClass().getName();
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    CollectCenterUtils.setExcludeFromRecents(activity, name2, true);
                }
                CollectCenterUtils.finishSafely(activity, "PreviewActivity");
                return;
        }
    }
}
