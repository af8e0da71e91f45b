package unnamed;

// A type of TaskRunnable5 that nothing in the app builds: task 3, which hands a PendingFuture to
// its FutureHandler. No caller constructs a TaskRunnable5 of task 3, and FutureHandler and
// PendingFuture stand nowhere in the tree. Its body was moved here unchanged; TaskRunnable5 keeps
// the case as a plain return. This file stays out of the build (see README).

@SuppressWarnings({"rawtypes", "unused"})
public abstract class TaskRunnable5Unreached {
    public int taskType;     // TaskRunnable5.taskType
    public Object firstArg;  // TaskRunnable5.firstArg
    public Object secondArg; // TaskRunnable5.secondArg

    // (case of TaskRunnable5.run)
    public final void run() {
        Object file = this.secondArg;
        Object obj = this.firstArg;
        switch (this.taskType) {
            case 3:
                FutureHandler.handle((FutureHandler) obj, (PendingFuture) file);
                return;
            default:
                return;
        }
    }
}
