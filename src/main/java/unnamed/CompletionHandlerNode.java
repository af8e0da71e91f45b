/*
 * Job node that hands the completion cause to its delegate at most once, guarded by an atomic int
 * flag.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

// Job 完成处理器节点，确保完成回调只执行一次
public final class CompletionHandlerNode extends JobNode {
    public static final AtomicIntegerFieldUpdater invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(CompletionHandlerNode.class, "_invoked$volatile");
    private volatile int _invoked$volatile; // 标记是否已执行完成回调
    public final ErrorHandler delegate;

    public CompletionHandlerNode(ErrorHandler delegate) {
        this.delegate = delegate;
    }

    // 当 Job 完成时执行回调（若未执行）
    @Override
    public final void b(Throwable cause) {
        // Only the call that moves the flag from 0 to 1 reaches the delegate; later or racing
        // calls drop their cause.
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            delegate.b(cause);
        }
    }
}
