package unnamed;

// Pieces that were copied into ReportTimestampTask from code the app does not build: material's
// date picker internals (kind 0) and the progress callback of an image-loading response body
// (com.hihonor.aiso.ui.imageloader.glide.progress, which the tree does not hold; every kind but
// 0 and 1). Only those made a task with these kinds; the app makes kind 1. This file stays out of
// the build (see README).

import com.hihonor.aiso.ui.imageloader.glide.progress.ProgressResponseBody;
import com.hihonor.aiso.ui.imageloader.glide.progress.ProgressResponseBody$source$1;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class ReportTimestampTaskLibraryCopies {
    public int kind; // ReportTimestampTask.kind
    public long timestamp; // ReportTimestampTask.timestamp
    public Object target; // ReportTimestampTask.target

    // (cases 0 and default of ReportTimestampTask.run)
    public final void run() {
        long j = this.timestamp;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                com.google.android.material.datepicker.f.a((com.google.android.material.datepicker.f) obj, j);
                return;
            // Every kind other than 0 and 1 is forwarded as a progress update.
            default:
                ProgressResponseBody$source$1.onProgress((ProgressResponseBody) obj, j);
                return;
        }
    }
}
