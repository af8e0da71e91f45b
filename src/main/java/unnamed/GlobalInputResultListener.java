/*
 * Search result listener that logs a result or a timeout and then tells the callback's listener
 * that it has finished. The result map is never read, so every outcome ends the same way.
 */
package unnamed;

import java.util.Map;

public class GlobalInputResultListener extends SearchResultView {

    public final MessageCallback callback;

    public GlobalInputResultListener(MessageCallback messageCallback) {
        this.callback = messageCallback;
    }

    @Override
    public final void onResult(Map map) {
        MessageCallback messageCallback = this.callback;
        // getClass() makes a missing callback fail at once with a NullPointerException, before
        // anything is logged.
        messageCallback.getClass();
        LogUtil.info("BrainMessageSender", "onResult triggerType = [com.hihonor.collectcenter.GlobalInput], business = [GlobalInputAsm]");
        messageCallback.listener.onFinished();
    }

    @Override
    public final void onTimeout() {
        // The superclass timeout handling runs before the finish notification.
        super.onTimeout();
        LogUtil.info("BrainMessageSender", "onTimeout");
        MessageCallback messageCallback = this.callback;
        messageCallback.getClass();
        messageCallback.listener.onFinished();
    }
}
