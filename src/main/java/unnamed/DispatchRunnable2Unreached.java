package unnamed;

// DispatchRunnable2's kind 14 (a presenter's result dispatch), moved here because nothing
// constructs a DispatchRunnable2 of that kind. This file stays out of the build (see README).

public final class DispatchRunnable2Unreached implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public DispatchRunnable2Unreached(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 14: {
                ((PresenterHolder) this.second).dispatcher.dispatch((ResultPair) this.third, (RoundedCornerStrategy) this.first);
                return;
            }
            default:
        }
    }
}
