/*
 * Defers one of two export follow-ups: each constructor fixes kind, so the choice of constructor
 * decides whether run() reports an export result for a Uri or handles a merged file through a
 * FileMergeManager.
 */
package com.hihonor.collectcenter.export;

import android.content.Context;
import android.net.Uri;

import com.hihonor.collectcenter.export.manager.FileMergeManager;

public final class ExportRunnable implements Runnable {
    public final int kind;

    public final Context context;
    public final Object target;
    public final String path;

    public ExportRunnable(Context context, Uri uri, String path) {
        this.kind = 0;
        this.context = context;
        this.target = uri;
        this.path = path;
    }

    public ExportRunnable(String path, Context context, FileMergeManager fileMergeManager) {
        this.kind = 1;
        this.path = path;
        this.context = context;
        this.target = fileMergeManager;
    }


    @Override
    public final void run() {
        // kind never changes after construction, so the cast in each branch always matches the
        // type that constructor stored in target.
        switch (this.kind) {
            case 0:
                ExportBookTaskManager$1.notifyExportResult(this.context, (Uri) this.target, this.path);
                break;
            default:
                ExportBookTaskManager$1.handleMergedFile(this.path, this.context, (FileMergeManager) this.target);
        }

    }
}
