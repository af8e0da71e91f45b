/*
 * Result callback bound to an ImagePreviewFragment, where the action code fixed at construction
 * picks one of seven reactions to the delivered value. Some branches only hand work off, posting a
 * WebPreviewFragment runnable to the main looper or a DispatchRunnable3 to TaskExecutor. Others
 * act on the fragment directly: reloading a work-space item by uuid from the app database, leaving
 * delete mode, or scrolling.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

public final class ImagePreviewObserver implements LiveDataResultCallback {
    public final int action;
    public final ImagePreviewFragment fragment;

    public ImagePreviewObserver(ImagePreviewFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        switch (action) {
            case 0:
                ImagePreviewFragment fragment = this.fragment;
                // getClass() serves only as a null check, so a null fragment fails here before
                // anything is posted.
                fragment.getClass();
                new Handler(Looper.getMainLooper()).post(new WebPreviewFragment(fragment, 2));
                return;
            case 1:
                ImagePreviewFragment fragment2 = this.fragment;
                fragment2.getClass();
                TaskExecutor.getInstance().execute(new DispatchRunnable3(17, fragment2, obj));
                return;
            case 2:
                ImagePreviewFragment fragment3 = this.fragment;
                fragment3.getClass();
                if (obj instanceof String) {
                    // Only a String value is taken as an item uuid; the entity found becomes the
                    // adapter's data, and the pager returns to page 0 with no animation.
                    WorkSpaceItemEntity workSpaceItem = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.instance.getApplicationContext()).getWorkSpaceItemDao()).findByUuid((String) obj);
                    fragment3.mAdapter.setData(workSpaceItem);
                    fragment3.mAdapter.notifyDataSetChanged();
                    fragment3.mViewPager.setCurrentItem(0, false);
                    return;
                }
                return;
            case 3:
                ImagePreviewFragment fragment4 = this.fragment;
                // The summary check uses the item held before the reload below, not the reloaded
                // one.
                if(WorkSpaceItemEntity.isSummaryGenerated(fragment4.workSpaceItem)) {
                    fragment4.aiSummary = WorkSpaceItemEntity.getSummaryDescription();
                }
                WorkSpaceItemDao dao = AppDatabase.getInstance(fragment4.mCollectCenterApplication).getWorkSpaceItemDao();
                WorkSpaceItemEntity workSpaceItemEntity = ((WorkSpaceItemDaoImpl) dao).findByUuid(fragment4.exportData.uuid);
                // When no row matches exportData.uuid, the fragment keeps its old item and title
                // and nothing is posted.
                if (workSpaceItemEntity == null) {
                    Logger4.i("ImagePreviewFragment", "mImageTitleEditObserver workSpaceItemEntity is null.");
                    return;
                }
                // Item and title are set before posting, so the runnable sees the reloaded values.
                fragment4.workSpaceItem = workSpaceItemEntity;
                fragment4.mTitle = WorkSpaceItemEntity.getTitle(workSpaceItemEntity);
                new Handler(Looper.getMainLooper()).post(new WebPreviewFragment(fragment4, 5));
                return;
            case 4:
                this.fragment.rebindTabs();
                return;
            case 5:
                ImagePreviewFragment fragment5 = this.fragment;
                fragment5.getClass();
                // Only a true Boolean unlocks; null, false or non-Boolean values leave the
                // controls and select mode unchanged.
                if ((obj instanceof Boolean) && ((Boolean) obj).booleanValue()) {
                    ShowListViewModel showListViewModel = fragment5.previewViewModel;
                    // previewViewModel may be null, and select mode is left only while it is in
                    // delete mode.
                    if (showListViewModel != null && showListViewModel.inDeleteMode) {
                        showListViewModel.exitSelectMode();
                    }
                    fragment5.setControlsLocked(false);
                    return;
                }
                return;
            default:
                ImagePreviewFragment fragment6 = this.fragment;
                // Scroll requests count only before initialized is set and only for Integer
                // values, which give the target y in pixels with x fixed at 0.
                if (!fragment6.initialized && (obj instanceof Integer)) {
                    fragment6.scrollView.smoothScrollTo(0, ((Integer) obj).intValue());
                    return;
                }
                return;
        }
    }

}
