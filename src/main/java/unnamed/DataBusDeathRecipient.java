/*
 * Reacts to the death of the remote data bus binder by closing the sessions tied to the shared
 * NearbyInterface instance and then rebinding. Under connectionLock it drops the dead binder,
 * reinitialises the service and links a new death watch. Only when a new binder was obtained does
 * it register every stored channel listener again, under readLock. If no instance exists, nothing
 * beyond the log happens.
 */
package unnamed;

import android.os.IBinder;

import java.util.Collection;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 死亡监听
 */
public class DataBusDeathRecipient implements IBinder.DeathRecipient {

    private DataBusDeathRecipient(NearbyInterface nearbyInterface) {
    }

    public DataBusDeathRecipient(NearbyInterface nearbyInterface, int i) {
        this(nearbyInterface);
    }

    @Override
    public final void binderDied() {
        // Entering and leaving this block at once only waits until whoever holds
        // AppContextHolder.lock releases it.
        synchronized (AppContextHolder.lock) {
        }
        Logger3.d("NearbyInterface", "binderDied: DdmpDataBusService");
        if (NearbyInterface.instance != null) {
            final NearbyInterface nearbyInterface = NearbyInterface.instance;
            SessionManager.getInstance()
                    .closeSessionWithCondition(new NonNullFilter(nearbyInterface));
            nearbyInterface.connectionLock.lock();
            try {
                if (nearbyInterface.binder != null) {
                    nearbyInterface.unlinkDeath();
                    nearbyInterface.binder = null;
                }
                // The earlier branch clears binder, so this check holds after it and initService
                // runs on every death notice.
                if (nearbyInterface.binder == null) {
                    nearbyInterface.initService();
                    if (nearbyInterface.binder != null) {
                        nearbyInterface.linkToDeath();
                    } else {
                        Logger3.error("NearbyInterface", "init getService failed DdmpDataBusService");
                        // On failure the listeners are not registered again; finally still
                        // releases connectionLock.
                        return;
                    }
                }
            } finally {
                nearbyInterface.connectionLock.unlock();
            }
            // 服务重连后重新注册已有的通道监听
            nearbyInterface.readLock.lock();
            try {
                // Each listener is registered again under its own stored package and remote name.
                for (final NearbySessionListener nearbySessionListener : nearbyInterface.channelListeners.values()) {
                    nearbyInterface.addChannelListener(nearbySessionListener.appPackage, nearbySessionListener.remoteName, nearbySessionListener);
                }
            } finally {
                nearbyInterface.readLock.unlock();
            }
        }
    }
}
