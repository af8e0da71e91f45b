package unnamed;

/**
 * When invoked, ignores the throwable it receives, removes the stored runnable from the holder's
 * handler so it will not run, and returns ss7.a.
 */
public final class RemoveCallbackAction extends LambdaBase implements CloseObserver {
    final CallbackHolder this$0;
    final Runnable $block;

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        this.this$0.handler.removeCallbacks(this.$block);
        return ss7.a;
    }

    public RemoveCallbackAction(CallbackHolder callbackHolder, TaskRunnable3 taskRunnable3) {
        super(1);
        this.this$0 = callbackHolder;
        this.$block = taskRunnable3;
    }
}
