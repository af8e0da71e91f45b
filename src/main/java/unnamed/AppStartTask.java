/*
 * Runnable that, when run, subscribes a CollectCenterTask bound to the application to the given
 * LiveData, using task mode 0 when this task's mode is 0 and task mode 1 for any other value. The
 * observer is added with observeForever, so no lifecycle removes it, and the LiveData library
 * expects that call on the main thread.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.hihonor.collectcenter.CollectCenterApplication;

public final class AppStartTask implements Runnable {
    public final int mode;
    public final CollectCenterApplication app;
    public final LiveData callback;

    public AppStartTask(CollectCenterApplication app, LiveData callback, int mode) {
        this.mode = mode;
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                LiveData callback = this.callback;
                CollectCenterApplication collectCenterApplication = this.app;
                CollectCenterApplication collectCenterApplication2 = CollectCenterApplication.instance;
                // getClass() on the application throws NullPointerException when app is null,
                // before any observer is registered.
                collectCenterApplication.getClass();
                callback.observeForever(new CollectCenterTask(collectCenterApplication, 0));
                return;
            default:
                LiveData callback2 = this.callback;
                CollectCenterApplication collectCenterApplication3 = this.app;
                CollectCenterApplication collectCenterApplication4 = CollectCenterApplication.instance;
                collectCenterApplication3.getClass();
                callback2.observeForever(new CollectCenterTask(collectCenterApplication3, 1));
                return;
        }
    }
}
