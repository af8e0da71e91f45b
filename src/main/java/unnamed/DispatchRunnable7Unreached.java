/*
 * Holds a target object and an int kind, and when run casts the target to the type that kind
 * expects and performs one step on it: running a pending UI task, refreshing a calendar row's
 * height, running a session service's deferred task, deleting a file, or pushing a detail
 * fragment's summary into its list adapter and then posting a refresh. The kind alone picks the
 * step, so the target's runtime type must match it or the cast throws ClassCastException. A kind
 * outside 8, 17, 21, 22 and 25 matches no case, and run returns without doing anything.
 */
package unnamed;

import androidx.room.RoomDatabase;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.hihonor.aiso.ui.localsearch.adapter.vh.CalendarViewHolder;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.business.aikeymemory.AudioRecordService;
import com.hihonor.collectcenter.business.aikeymemory.view.AudioPlayerView;
import com.hihonor.collectcenter.business.aikeymemory.view.SoundWaveView;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.CollectFileProvider;
import com.hihonor.collectcenter.db.entity.WorkSpaceEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.device.CollectCenterSessionService;
import com.hihonor.collectcenter.device.DistributedFilesManager;
import com.hihonor.collectcenter.export.task.BuildSaveFileTask;
import com.hihonor.collectcenter.fileprovider.CalendarObserver;
import com.hihonor.collectcenter.manage.collection.AddCollectionActivity;
import com.hihonor.collectcenter.manage.collection.AddMemoryActivity;
import com.hihonor.collectcenter.manage.collection.CollectionListActivity;
import com.hihonor.collectcenter.view.common.CollectionPermitActivity;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;
import com.hihonor.collectcenter.view.main.AppLockTransitionActivity;
import com.hihonor.collectcenter.view.preview.FixedWidthIndicatorTabLayout;
import com.hihonor.collectcenter.view.userGuidance.FirstUseDialogActivity;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

// DispatchRunnable7's kinds 8, 17, 21, 22 and 25, moved here because nothing constructs a
// DispatchRunnable7 with those kinds. This file stays out of the build (see README).

public final class DispatchRunnable7Unreached implements Runnable {
    /**
     * The object the chosen step works on; run casts it without checking its type first.
     */
    public final Object target;
    public final int kind;

    /**
     * Both values are stored as given; nothing is checked until run.
     */
    public DispatchRunnable7Unreached(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        // Each case returns right after its step, so a call runs at most one step.
        switch (this.kind) {
            case 8:
                PendingUiTask.execute((PendingUiTask) obj);
                return;
            case 17:
                CalendarViewHolder.refreshChildViewHeight((CalendarViewHolder) obj);
                return;
            case 21:
                // Kind 21 hands the service to its static runDeferredTask, on whatever thread
                // calls run.
                CollectCenterSessionService.runDeferredTask((CollectCenterSessionService) obj);
                return;
            case 22:
                // Kind 22 expects the target to be a File and deletes it on the thread that calls
                // run.
                UriMatcher uriMatcher = CollectFileProvider.uriMatcher;
                ((File) obj).delete();
                return;
            case 25:
                // Kind 25 expects a DetailRefreshCallback and works on the fragment it holds.
                CollectionDetailFragment collectionDetailFragment = ((DetailRefreshCallback) obj).fragment;
                CollectionItemListAdapter listAdapter22 = collectionDetailFragment.adapter;
                // Without an adapter the summary copy is skipped, but the refresh below is still
                // posted.
                if (listAdapter22 != null) {
                    int i5 = collectionDetailFragment.summaryState;
                    String str2 = collectionDetailFragment.aiSummary;
                    // State and text are both set before notifyItemChanged, so the rebound row
                    // sees the new summary as a pair.
                    listAdapter22.summaryState = i5;
                    listAdapter22.summaryText = str2;
                    // The summary row is adapter position 0.
                    listAdapter22.notifyItemChanged(0);
                }
                // Runs whether or not the adapter existed, and always after any adapter update.
                CollectionDetailFragment.postRefresh(collectionDetailFragment);
                return;
        }
    }
}
