package unnamed;

import android.os.IInterface;

/**
 * The data bus service's callbacks into this app (com.hihonor.hwddmp.servicebus.IChannelListener);
 * ChannelListenerStub receives them over binder.
 */
public interface ChannelListener extends IInterface {
    void onSessionOverQosSpec(long channelId);
}
