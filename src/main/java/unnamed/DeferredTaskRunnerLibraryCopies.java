/*
 * Runs one piece of work picked by the action code, on the object held in target. Action 0 runs
 * the reporter's pending runnable and clears it, 3 hands the target to the constraint tracking
 * worker's static e, and 26 runs loadEmojiFonts; any other code does nothing. loadEmojiFonts
 * checks the loader's callback under mLock, fetches the font, builds a typeface and maps the font
 * file, and turns the two into a CachedPoint. It hands that to the callback's onCallback, or any
 * Throwable to onError, and calls finish on both paths.
 */
package unnamed;

// Not in the build (see README): kinds of DeferredTaskRunner that copy library internals, moved
// here unchanged because nothing in the app builds a DeferredTaskRunner of these kinds: androidx
// activity's report-fully-drawn runnable (0), WorkManager's constraint tracking worker (3) and
// the emoji font loading (26, with its loadEmojiFonts).

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.view.View;
import android.widget.EditText;
import androidx.activity.ComponentActivity;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import com.hihonor.aiso.ui.localsearch.adapter.vh.FileViewHolder;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.configmanager.ConfigManager;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.device.DistributedFilesManager;
import com.hihonor.collectcenter.xframe.ui.behavior.CustomAppBarBehavior;
import com.hihonor.uikit.hnbubble.widget.HnBubblePop;
import com.tencent.cos.xml.CosTrackSonarService;
import java.nio.MappedByteBuffer;
import java.util.Iterator;
import java.util.function.Consumer;

final class DeferredTaskRunnerLibraryCopies {
    Object target;
    int action;

    /**
     * Returns before fetching anything when no callback is set; the check is made under mLock, the
     * same lock guarding every later read of callback.
     */
    private void loadEmojiFonts() {
        EmojiFontLoader emojiFontLoader = (EmojiFontLoader) this.target;
        synchronized (emojiFontLoader.mLock) {
            if (emojiFontLoader.callback == null) {
                return;
            }
        }
        try {
            nf2 fetchFonts = emojiFontLoader.fetchFonts();
            int resultCode = fetchFonts.resultCode;
            if (resultCode == 2) {
                synchronized (emojiFontLoader.mLock) {
                }
            }
            // Any nonzero result code, 2 included, ends here as a RuntimeException that the outer
            // catch passes to onError.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            CachedPoint build;
            try {
                // Each finally closes only its own trace section. A null buffer or typeface throws
                // while only the outer section is open, and the finally that follows closes it.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Typeface typeface = TypefaceBuilder.buildTypeface(emojiFontLoader.context, new nf2[]{fetchFonts}, 0);
                MappedByteBuffer buffer = FontFileMapper.mmap(emojiFontLoader.context, fetchFonts.uri);
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    build = new CachedPoint(typeface, FileUtils2.readMetadataList(buffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            // The callback is read again under the lock and skipped when null, so a finished
            // result may reach no one.
            synchronized (emojiFontLoader.mLock) {
                AppUtils2 appUtils2 = emojiFontLoader.callback;
                if (appUtils2 != null) {
                    appUtils2.onCallback(build);
                }
            }
            emojiFontLoader.finish();
        } catch (Throwable th) {
            synchronized (emojiFontLoader.mLock) {
                AppUtils2 appUtils22 = emojiFontLoader.callback;
                if (appUtils22 != null) {
                    appUtils22.onError(th);
                }
            }
            emojiFontLoader.finish();
        }
    }

    void run() {
        switch (this.action) {
            // The pending runnable is cleared only after it has run, so a second run of action 0
            // finds null and does nothing.
            case 0:
                ComponentActivity.g reporter = (ComponentActivity.g) this.target;
                Runnable pendingRunnable = reporter.b;
                if (pendingRunnable != null) {
                    pendingRunnable.run();
                    reporter.b = null;
                }
                return;
            case 3:
                ConstraintTrackingWorker.e((ConstraintTrackingWorker) this.target);
                return;
            // Codes other than 0, 3 and 26 fall out of the switch with no effect.
            case 26:
                loadEmojiFonts();
                return;
        }
    }
}
