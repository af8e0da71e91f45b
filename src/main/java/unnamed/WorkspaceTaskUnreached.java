package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

// The kind 1 of WorkspaceTask that nothing constructs (its only caller, CollectManager2's
// searchItemsAsync, builds kind 0): the constructor and the Context branch of call(), moved here
// unchanged; the ContextTasks they call exists nowhere. This file stays out of the build (see README).

@SuppressWarnings({"rawtypes", "unused"})
public abstract class WorkspaceTaskUnreached {
    public int taskType;     // WorkspaceTask.taskType
    public String name;      // WorkspaceTask.name
    public Object primary;   // WorkspaceTask.primary
    public Object secondary; // WorkspaceTask.secondary
    public int flags;        // WorkspaceTask.flags

    public void init(WeakReference weakReference, Context context, int i, String str) {
        this.taskType = 1;
        this.primary = weakReference;
        this.secondary = context;
        this.flags = i;
        this.name = str;
    }

    // (default case of WorkspaceTask.call)
    public Object call() {
        switch (this.taskType) {
            default:
                // The weakly held Context is preferred. If it has been collected, the directly
                // held one is used.
                Context context = (Context) ((WeakReference) this.primary).get();
                Object obj = this.secondary;
                if (context != null) {
                    return ContextTasks.execute(context, this.flags, this.name);
                }
                return ContextTasks.execute((Context) obj, this.flags, this.name);
        }
    }
}
