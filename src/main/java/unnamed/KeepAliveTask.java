/*
 * A Runnable that on each run calls one of two static KeepAliveTimer methods on the stored timer,
 * chosen by kind.
 */
package unnamed;

import com.hihonor.mcs.intelligence.visionkit.core.KeepAliveTimer;

public final class KeepAliveTask implements Runnable {
    public final KeepAliveTimer timer;
    public final int kind;

    public KeepAliveTask(KeepAliveTimer timer, int kind) {
        this.kind = kind;
        this.timer = timer;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                KeepAliveTimer.a(this.timer);
                break;
            }
            // Any kind other than 0, such as 1 or -1, takes this branch.
            default: {
                KeepAliveTimer.b(this.timer);
                break;
            }
        }
    }
}
