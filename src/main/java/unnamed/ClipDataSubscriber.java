/*
 * Serves as the subscribe, apply and run callbacks, all bound to one collect manager. subscribe
 * wraps the emitter in a listener, registers it with the distributed files manager of the
 * application instance, and installs a canceller for that listener. apply turns a list of entities
 * into a new wrapped observable that loads them through CollectDataLoader.
 */
package unnamed;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.device.DistributedFilesManager;

import java.util.List;

public final class ClipDataSubscriber implements CompletionAction, ObservableOnSubscribe, ArgsFunction {
    public final CollectManager2 manager;

    public ClipDataSubscriber(CollectManager2 collectManager) {
        this.manager = collectManager;
    }

    @Override
    public void subscribe(CallbackEmitter emitter) {
        // The getClass() call only throws NullPointerException when manager is null; its result is
        // not used.
        manager.getClass();

        DistributedListener listener = new DistributedListener(emitter);
        CollectCenterApplication application = CollectCenterApplication.baseInstance;
        DistributedFilesManager.getInstance(application).registerDistributedListener(listener);
        emitter.setCancellable(new DistributedListenerCanceller(application, listener, 1));
    }

    @Override
    public Object apply(Object entityList) {
        List list = (List) entityList;
        CollectManager2 collectManager = manager;
        collectManager.getClass();

        Logger4.info("CollectManager", "getSelectClipData entityList = " + list);
        CollectDataLoader loader = new CollectDataLoader(collectManager, list, 2);
        ObservableCreate observable = new ObservableCreate(loader);
        return RxUtils.wrap(observable);
    }

    @Override
    public void run() {
        manager.getClass();
    }
}
