package unnamed;

// A type of ActionRouter that nothing in the app builds: type 5 of run(), which drops a
// PendingTaskOwner's pending task. No caller constructs an ActionRouter of type 5, and
// PendingTaskOwner stands nowhere in the tree. Its body was moved here unchanged; ActionRouter
// keeps the case as a plain return. This file stays out of the build (see README).

@SuppressWarnings({"rawtypes", "unused"})
public abstract class ActionRouterUnreached {
    public Object target; // ActionRouter.target

    // (case of ActionRouter.run)
    public void run(int type) {
        switch (type) {
            case 5: // PendingTaskOwner
                ((PendingTaskOwner) this.target).pendingTask = null;
                return;
        }
    }
}
