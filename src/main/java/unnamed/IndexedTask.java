package unnamed;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;

/**
 * Background work run on TaskExecutor, picked by kind: 27 takes a generated summary into a web
 * preview (a String wins, else the stored description once a summary exists), 28 moves dragged
 * items into the folder they were dropped on.
 */
public final class IndexedTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;

    public IndexedTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = null;
    }

    public IndexedTask(FullScreenAdapter adapter, WorkSpaceItemEntity folder, ArrayList items, int kind) {
        this.kind = kind;
        this.target = adapter;
        this.payload = folder;
        this.extra = items;
    }

    @Override
    public void run() {
        switch (kind) {
            case 20: {
                // The AI summary of a video preview, as case 27 does for a web preview.
                VideoAnalysisPreviewFragment fragment = (VideoAnalysisPreviewFragment) target;
                if (payload instanceof String) {
                    fragment.aiSummary = (String) payload;
                } else if (WorkSpaceItemEntity.isSummaryGenerated(fragment.workSpaceItem)) {
                    fragment.aiSummary = WorkSpaceItemEntity.getSummaryDescription();
                }
                return;
            }
            case 27: {
                WebUrlPreviewFragment fragment = (WebUrlPreviewFragment) target;
                if (payload instanceof String) {
                    fragment.aiSummary = (String) payload;
                } else if (WorkSpaceItemEntity.isSummaryGenerated(fragment.workItem)) {
                    fragment.aiSummary = WorkSpaceItemEntity.getSummaryDescription();
                }
                return;
            }
            case 28: {
                FullScreenAdapter adapter = (FullScreenAdapter) target;
                WorkSpaceItemEntity folder = (WorkSpaceItemEntity) payload;
                ArrayList items = (ArrayList) extra;
                AppDatabase database = AppDatabase.getInstance(adapter.context);
                // The folder gains one entry per moved item; folders among them are dissolved.
                database.runInTransaction(new WorkSpaceItemUpdateTask(adapter, items, database, folder,
                        folder.item_uuid, items, items.size()));
                return;
            }
            default:
                return;
        }
    }
}
