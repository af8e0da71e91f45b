package unnamed;

import com.hihonor.collectcenter.bean.ActiveServiceConfigBean;

import java.util.Optional;

/**
 * The three steps of an active-service config fetch, picked by kind: 0 is the source, which
 * reads the config the app ships and emits it (or fails when it cannot be read); 1 hands a fetched
 * config to the manager; any other kind takes a failure and clears the fetching flag.
 */
public final class ActiveServiceCallback implements ObservableOnSubscribe, ThrowingConsumer {
    public final ActiveServiceConfigManager manager;
    public final int kind;

    public ActiveServiceCallback(ActiveServiceConfigManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void subscribe(CallbackEmitter emitter) {
        Optional<ActiveServiceConfigBean> config = ActiveServiceConfigManager.getActiveServiceConfigFromAsset();
        if (config.isPresent()) {
            emitter.next(config.get());
            emitter.complete();
        } else {
            emitter.error(new IllegalStateException("active service config unavailable"));
        }
    }

    @Override
    public void accept(Object obj) {
        if (kind == 1) {
            ActiveServiceConfigManager.dispatchConfigFetched(manager, (ActiveServiceConfigBean) obj);
            return;
        }
        manager.isFetching.set(false);
        Logger4.warn("ActiveServiceConfigManager", "fetchActiveServiceConfig failed: " + ((Throwable) obj).getMessage());
    }
}
