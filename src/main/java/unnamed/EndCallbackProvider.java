/*
 * Wraps this provider in a kind-6 CallbackDispatcher as its end callback; dispatchEndCallback runs
 * handleEndCallback, which hands the superclass's callback, if present, to a kind-1
 * LambdaConsumer.
 */
package unnamed;

import java.util.Optional;

/**
 * 提供动画结束回调
 *
 */
public final class EndCallbackProvider extends BasicAnimCreator {
    /**
     * 由结束回调分发器调用
     *
     * @param provider 回调提供者
     */
    public static void dispatchEndCallback(EndCallbackProvider provider) {
        provider.handleEndCallback(null);
    }

    @Override
    public final Optional getEndCallback() {
        return Optional.of(new CallbackDispatcher(this, 6));
    }

    private void handleEndCallback(Object args) {
        super.getEndCallback().ifPresent(new LambdaConsumer(1));
    }
}
