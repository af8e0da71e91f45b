package unnamed;

import java.io.IOException;
import java.util.concurrent.Callable;

// IpRaceTask's kind 0 (refresh of a ManagedSession), moved here because nothing constructs an
// IpRaceTask of that kind and ManagedSession is written nowhere. This file stays out of the build
// (see README).

public final class IpRaceTaskUnreached implements Callable {
    public final int taskKind;
    public final Object payload;

    public IpRaceTaskUnreached(Object obj, int kind) {
        this.taskKind = kind;
        this.payload = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        ManagedSession managedSession;
        switch (this.taskKind) {
            case 0:
                managedSession = (ManagedSession) this.payload;
                // Refresh, release and state reset run under the session's monitor, so code
                // synchronizing on the same session never sees them half done.
                synchronized (managedSession) {
                    ManagedSession session = (ManagedSession) this.payload;
                    // A session without a connection is left untouched and the task returns null.
                    if (session.connection != null) {
                        session.refresh();
                        if (((ManagedSession) this.payload).isIdle()) {
                            ((ManagedSession) this.payload).release();
                            ((ManagedSession) this.payload).state = 0;
                        }
                    }
                }
                return null;
            default:
                return null;
        }
    }
}
