package unnamed;

// DispatchRunnable's kind 2, moved here unchanged: it copies Glide's connectivity monitor (the
// network state kept on the main thread and its listener), which only NetworkStateCallback, itself
// built by nothing in the app, posts. This file stays out of the build (see README).

public abstract class DispatchRunnableLibraryCopies implements Runnable {
    public final int type;
    public final Object target;
    public final boolean flag;

    public DispatchRunnableLibraryCopies(Object target, boolean flag, int type) {
        this.type = type;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (type) {
            case 2:
                {
                    NetworkStateCallback callback = (NetworkStateCallback) target;
                    ThreadChecker.check();
                    NetworkState state = callback.state;
                    boolean previous = state.value;
                    state.value = flag;
                    // The value is stored before the listener runs, and the listener fires only on
                    // an actual change.
                    if (previous != flag) {
                        state.listener.onChanged(flag);
                    }
                    return;
                }
        }
    }
}
