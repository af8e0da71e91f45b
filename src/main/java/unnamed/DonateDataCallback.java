package unnamed;

import com.hihonor.collectcenter.bean.DonateDataConfigBean;

import java.util.Optional;

/**
 * The three steps of a donate-data config fetch, picked by kind: 0 is the source, which reads the
 * config the app ships and emits it (or fails when it cannot be read); 1 hands a fetched config to
 * the manager; any other kind takes a failure and clears the fetching flag.
 */
public final class DonateDataCallback implements ObservableOnSubscribe, ThrowingConsumer {
    public final DonateDataConfigManager manager;
    public final int kind;

    public DonateDataCallback(DonateDataConfigManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void subscribe(CallbackEmitter emitter) {
        Optional config = DonateDataConfigManager.readConfigFromAsset();
        if (config.isPresent()) {
            emitter.next(config.get());
            emitter.complete();
        } else {
            emitter.error(new IllegalStateException("donate data config unavailable"));
        }
    }

    @Override
    public void accept(Object obj) {
        if (kind == 1) {
            DonateDataConfigManager.onConfigFetched(manager, (DonateDataConfigBean) obj);
            return;
        }
        manager.fetching.set(false);
        Logger4.warn("DonateDataConfigManager", "fetchDonateDataConfig failed: " + ((Throwable) obj).getMessage());
    }
}
