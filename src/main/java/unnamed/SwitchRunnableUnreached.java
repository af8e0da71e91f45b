package unnamed;

// A kind of SwitchRunnable that nothing in the app builds: kind 16, which runs a
// SendMessageToBrainTask on the current thread under the name BrainMessageSender. No caller
// constructs a SwitchRunnable of kind 16 (the kinds built are 6, 8 and 19); GlobalInputHandler
// sends its brain messages through its own SendMessageTask. The case was moved here unchanged
// from SwitchRunnable.run; toString still names kind 16. This file stays out of the build (see README).

@SuppressWarnings({"rawtypes", "unused"})
public abstract class SwitchRunnableUnreached implements Runnable {
    public int kind; // SwitchRunnable.kind
    public Object target; // SwitchRunnable.target

    // (SwitchRunnable.run, kind 16)
    @Override
    public final void run() {
        switch (this.kind) {
            case 16:
                Thread currentThread = Thread.currentThread();
                // The new name stays on the current thread after this task returns.
                currentThread.setName("BrainMessageSender");
                ((SendMessageToBrainTask) this.target).run();
                return;
        }
    }
}
