package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

/**
 * Routes one callback to one of six behaviours of a video analysis preview fragment, chosen by the
 * id fixed at construction: ids 0 to 4 have their own branches and any other id falls to the
 * default. Each branch reads or updates fields of the shared fragment, and the branches that touch
 * views either run inline or post a VideoPreviewTask to the main looper. Branch 4 queries the
 * database on the calling thread before posting, so its caller decides which thread does that
 * lookup.
 */
public final class PreviewFragmentObserver implements LiveDataResultCallback {
    public final VideoAnalysisPreviewFragment fragment;
    public final int observerId;

    public PreviewFragmentObserver(VideoAnalysisPreviewFragment fragment, int i) {
        this.observerId = i;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.observerId) {
            case 0: {
                VideoAnalysisPreviewFragment previewFragment = this.fragment;
                if (obj instanceof ActivityResult) {
                    int i = ((ActivityResult) obj).getResultCode();
                    // Only a result code of 106 takes effect; any other code, 105 included, leaves
                    // the layout alone.
                    if (i != 105 && i == 106) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) previewFragment.tabContainer.getLayoutParams();
                        // 4 dp is converted to pixels for the current density before being set as
                        // the bottom margin.
                        layoutParams.bottomMargin = CollectCenterUtils.floatDpToPixels(previewFragment.app, 4.0f);
                        previewFragment.tabContainer.setLayoutParams(layoutParams);
                        EventBus.get("init_summary").post(-1);
                    }
                }
                return;
            }
            case 1: {
                VideoAnalysisPreviewFragment previewFragment = this.fragment;
                new Handler(Looper.getMainLooper()).post(new VideoPreviewTask(previewFragment, 3));
                return;
            }
            case 2: {
                VideoAnalysisPreviewFragment previewFragment = this.fragment;
                // Scrolling happens only before the fragment is marked initialized and only for an
                // Integer payload, which becomes the vertical offset.
                if (previewFragment.initialized || !(obj instanceof Integer)) {
                    return;
                }
                previewFragment.scrollView.smoothScrollTo(0, ((Integer) obj).intValue());
                return;
            }
            case 3: {
                VideoAnalysisPreviewFragment previewFragment = this.fragment;
                TaskExecutor.getInstance().execute(new IndexedTask(20, previewFragment, obj));
                return;
            }
            case 4: {
                VideoAnalysisPreviewFragment previewFragment = this.fragment;
                // The entity is looked up by the uuid of the fragment's export data; a missing row
                // only logs a warning and leaves the fragment unchanged.
                WorkSpaceItemEntity findByUuid = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(previewFragment.app).getDao13()).findByUuid(previewFragment.exportData.uuid);
                if (findByUuid == null) {
                    Logger4.warn("VideoAnalysisPreviewFragment", "mImageTitleEditObserver workSpaceItemEntity is null.");
                    return;
                }
                previewFragment.workSpaceItem = findByUuid;
                previewFragment.previewTitle = WorkSpaceItemEntity.getTitle(findByUuid);
                previewFragment.aiSummary = CommonUtils2.getSummary(findByUuid);
                WorkSpaceItemEntity workSpaceItemBase = previewFragment.workSpaceItem;
                // Both thumbnails on the cached entity are cleared after the title and summary
                // have been copied from it.
                if (workSpaceItemBase != null) {
                    workSpaceItemBase.thumbnail = null;
                    workSpaceItemBase.thumbnail2 = null;
                }
                new Handler(Looper.getMainLooper()).post(new VideoPreviewTask(previewFragment, 2));
                return;
            }
            default: {
                VideoAnalysisPreviewFragment previewFragment = this.fragment;
                DebugLog.debug("VideoAnalysisPreviewFragment", "exitObserver received: " + obj);
                // Only a Boolean true payload leaves select mode; delete mode in the view model is
                // exited first when it is active.
                if (!(obj instanceof Boolean) || !((Boolean) obj).booleanValue()) {
                    return;
                }
                Logger4.info("VideoAnalysisPreviewFragment", "Exit select mode command executed.");
                ShowListViewModel showListViewModel = previewFragment.selectModeViewModel;
                if (showListViewModel != null && showListViewModel.inDeleteMode) {
                    showListViewModel.exitSelectMode();
                }
                previewFragment.setSelectMode(false);
                return;
            }
        }
    }
}
