package unnamed;

import android.os.IInterface;

/**
 * The nearby data bus service (com.hihonor.hwddmp.servicebus.IDataBus). Calls go through its
 * binder proxy, DataBusProxy.
 */
public interface DataBus extends IInterface {
    void addUserCloseChannelId(long channelId) throws android.os.RemoteException;
}
