package unnamed;

import java.util.HashMap;

/**
 * Connection callback of one brain message (SendMessageToBrainTask): once the brain service is
 * bound it sends the message params (action and content) for the global input business, and the
 * GlobalInputResultListener tells listener when the answer or a timeout has come, which releases
 * the client.
 */
public final class MessageCallback implements BrainConnectionCallback {
    /** Told when the exchange has ended. */
    public interface FinishListener {
        void onFinished();
    }

    public final BrainClient client;
    public final HashMap params;
    public final boolean isSilent;
    public final FinishListener listener;

    public MessageCallback(BrainClient client, HashMap params, boolean isSilent) {
        this.client = client;
        this.params = params;
        this.isSilent = isSilent;
        this.listener = client::release;
    }

    @Override
    public final void onConnect() {
        LogUtil.info("BrainMessageSender", "onConnect");
        this.client.execute("com.hihonor.collectcenter.GlobalInput", "GlobalInputAsm", this.params,
                new GlobalInputResultListener(this), -1L);
    }

    @Override
    public final void onDisconnect() {
        LogUtil.info("BrainMessageSender", "onDisconnect");
    }
}
