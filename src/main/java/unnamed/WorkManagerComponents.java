/*
 * Bundles the objects a work-manager setup shares: application context, task executor,
 * configuration, database, tracker, processor and pending queue, all fixed at construction.
 * schedulers is left null until something assigns it.
 */
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * WorkManager 核心数据类
 *
 */
public final class WorkManagerComponents {
    public final Context appContext;
    public final MainThreadExecutor taskExecutor;
    public final androidx.work.Configuration configuration;
    public final WorkDatabase workDatabase;
    public final WorkSpec tracker;
    public List schedulers;
    public final ArrayList pendingQueue;
    public final Presenter processor;

    public WorkManagerComponents(Context ctx, androidx.work.Configuration configuration, MainThreadExecutor exec, Presenter presenter, WorkDatabase workDb, WorkSpec workSpec, ArrayList queue) {
        new RoundedCornerStrategy();
        // Keeps the application context rather than ctx itself, so a short-lived context passed in
        // is not held.
        this.appContext = ctx.getApplicationContext();
        this.taskExecutor = exec;
        this.processor = presenter;
        this.configuration = configuration;
        this.workDatabase = workDb;
        this.tracker = workSpec;
        // The list reference is stored as given, so the caller and this object share the same
        // queue.
        this.pendingQueue = queue;
    }
}
