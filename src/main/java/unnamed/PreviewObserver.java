/*
 * Routes delivered values to a MemoryPreviewFragment. Kinds 0 and 4 end by posting a
 * PreviewLoadTask to the main looper, and kinds 2 and 3 hand work to TaskExecutor. Kind 1 scrolls,
 * and any other kind reacts only to Boolean true. Kind 4 is the only case that reads the database
 * inside accept itself.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

/**
 * Observer whose behaviour is fixed by kind at construction. Each case reacts in its own way to a
 * value delivered through accept, and only some cases read that value.
 */
public final class PreviewObserver implements LiveDataResultCallback {
    public final int kind;
    public final MemoryPreviewFragment fragment;

    public PreviewObserver(MemoryPreviewFragment memoryPreviewFragment, int i) {
        this.kind = i;
        this.fragment = memoryPreviewFragment;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                MemoryPreviewFragment memoryPreviewFragment = this.fragment;
                // getClass() here forces an immediate NullPointerException when fragment is null,
                // before any task is queued.
                memoryPreviewFragment.getClass();
                new Handler(Looper.getMainLooper()).post(new PreviewLoadTask(memoryPreviewFragment, 6));
                return;
            case 1:
                MemoryPreviewFragment memoryPreviewFragment2 = this.fragment;
                // Scrolling is skipped while pendingRefresh is set and for any value that is not
                // an Integer. An Integer 240 scrolls to y = 240, with x at 0.
                if (!memoryPreviewFragment2.pendingRefresh && (obj instanceof Integer)) {
                    memoryPreviewFragment2.scrollView.smoothScrollTo(0, ((Integer) obj).intValue());
                    return;
                }
                return;
            case 2:
                MemoryPreviewFragment memoryPreviewFragment3 = this.fragment;
                memoryPreviewFragment3.getClass();
                TaskExecutor.getInstance().execute(new PreviewLoadTask(memoryPreviewFragment3, 5));
                return;
            case 3:
                MemoryPreviewFragment memoryPreviewFragment4 = this.fragment;
                memoryPreviewFragment4.getClass();
                // The delivered value travels with the fragment into DispatchRunnable3; kinds 0
                // and 2 drop it.
                TaskExecutor.getInstance().execute(new DispatchRunnable3(22, memoryPreviewFragment4, obj));
                return;
            case 4:
                MemoryPreviewFragment memoryPreviewFragment5 = this.fragment;
                // The lookup runs on the thread that calls accept. A missing row logs a warning
                // and leaves the fragment unchanged.
                WorkSpaceItemEntity findByUuid = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(memoryPreviewFragment5.application).getDao13()).findByUuid(memoryPreviewFragment5.exportData.uuid);
                if (findByUuid == null) {
                    Logger4.warn("MemoryPreviewFragment", "mImageTitleEditObserver workSpaceItemEntity is null.");
                    return;
                }
                memoryPreviewFragment5.workSpaceItem = findByUuid;
                memoryPreviewFragment5.urlTitle = WorkSpaceItemEntity.getTitle(findByUuid);
                memoryPreviewFragment5.aiSummary = CommonUtils2.getSummary(findByUuid);
                NoteRecord noteRecord = memoryPreviewFragment5.workSpaceItem;
                if (noteRecord != null) {
                    // Thumbnails are cleared on the freshly loaded entity only after the title and
                    // summary have been read from it.
                    noteRecord.thumbnail = null;
                    noteRecord.thumbnail2 = null;
                }
                new Handler(Looper.getMainLooper()).post(new PreviewLoadTask(memoryPreviewFragment5, 4));
                return;
            default:
                MemoryPreviewFragment memoryPreviewFragment6 = this.fragment;
                memoryPreviewFragment6.getClass();
                // Only Boolean true counts; false, null and other types do nothing. Select mode is
                // left only while inDeleteMode is set, but input is unlocked either way.
                if ((obj instanceof Boolean) && ((Boolean) obj).booleanValue()) {
                    ShowListViewModel showListViewModel = memoryPreviewFragment6.memoryViewModel;
                    if (showListViewModel != null && showListViewModel.inDeleteMode) {
                        showListViewModel.exitSelectMode();
                    }
                    memoryPreviewFragment6.setInputLocked(false);
                    return;
                }
                return;
        }
    }
}
