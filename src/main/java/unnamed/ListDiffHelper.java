package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The main list's differ. A new list is diffed on the config's background executor (task 13 of
 * MultiTaskRunnable); the result is applied on the main thread only if no newer list was
 * submitted meanwhile. Positions reach the adapter shifted by offset, past the top and filter
 * rows.
 */
public final class ListDiffHelper {
    public final MainListAdapter adapter;
    public final int offset = 2;
    public final ListUpdateCallback updateCallback;
    public final AsyncDifferConfig config;
    public final Executor resultExecutor;

    /** The list last submitted, as given; null before the first one. */
    public List list;

    /** The list shown, read-only. */
    public List<UiItem> currentList = Collections.emptyList();

    /** Raised by every submission, so a diff that finishes late is dropped. */
    public int maxScheduledGeneration;

    public ListDiffHelper(MainListAdapter adapter, ListDiffCallback itemCallback) {
        this.adapter = adapter;
        this.updateCallback = new ListUpdateToAdapter(adapter, offset);
        this.config = new AsyncDifferConfig.Builder(itemCallback).build();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        this.resultExecutor = mainHandler::post;
    }

    /**
     * Runs once the shown list has changed (or a submission changed nothing).
     */
    public final void onCurrentListChanged(Runnable commitCallback) {
        if (commitCallback != null) {
            commitCallback.run();
        }
    }
}
