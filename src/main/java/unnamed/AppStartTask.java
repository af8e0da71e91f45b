package unnamed;

import com.hihonor.collectcenter.CollectCenterApplication;

/**
 * Mode 0 submits a CollectCenterTask with argument 0. Any other mode submits one with argument 1.
 */
public final class AppStartTask implements Runnable {
    public final int mode;
    public final CollectCenterApplication app;
    public final CollectionLiveData callback;

    public AppStartTask(CollectCenterApplication app, CollectionLiveData callback, int mode) {
        this.mode = mode;
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                CollectionLiveData callback = this.callback;
                CollectCenterApplication collectCenterApplication = this.app;
                CollectCenterApplication collectCenterApplication2 = CollectCenterApplication.instance;
                // Calling getClass() throws NullPointerException if app is null, before anything
                // is submitted.
                collectCenterApplication.getClass();
                callback.submit(new CollectCenterTask(collectCenterApplication, 0));
                return;
            default:
                CollectionLiveData callback2 = this.callback;
                CollectCenterApplication collectCenterApplication3 = this.app;
                CollectCenterApplication collectCenterApplication4 = CollectCenterApplication.instance;
                // Calling getClass() throws NullPointerException if app is null, before anything
                // is submitted.
                collectCenterApplication3.getClass();
                callback2.submit(new CollectCenterTask(collectCenterApplication3, 1));
                return;
        }
    }
}
