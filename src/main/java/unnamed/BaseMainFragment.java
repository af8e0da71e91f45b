/*
 * Gives a plain view controller its own androidx lifecycle and ViewModel store, so observers and
 * ViewModels can be scoped to it, and takes its Context from the attached mainView. The
 * constructor moves the registry up to RESUMED, so observers added later start out resumed.
 * startDialogActivity launches an intent as a new task with windowing mode 1 set on the launch
 * options. It needs mainView to be assigned first, because the Context comes from that view.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.hihonor.android.app.ActivityManagerEx;
import com.hihonor.collectcenter.view.main.MainView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public abstract class BaseMainFragment implements LifecycleOwner, ViewModelStoreOwner {

    public final ViewModelStore viewModelStore = new ViewModelStore();

    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    public MainView mainView;

    /**
     * Nothing in this class moves the registry after construction, so it stays RESUMED for the
     * object's whole life.
     */
    public BaseMainFragment() {
        lifecycleRegistry.setCurrentState(Lifecycle.State.INITIALIZED);
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
    }

    /**
     * Returns null until mainView is assigned, and startDialogActivity relies on that assignment
     * having happened.
     */
    public final Context getContext() {
        View view2 = this.mainView;
        if (view2 != null) {
            return view2.getContext();
        }
        return null;
    }

    @Override
    public final Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }

    @Override
    public final ViewModelStore getViewModelStore() {
        return this.viewModelStore;
    }

    public void startDialogActivity(Intent intent) {
        ActivityOptions makeBasic = ActivityOptions.makeBasic();
        String str = CollectCenterUtils.MAGIC_OS_VERSION;
        // Starting an activity from a Context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, and adding it keeps the call valid whatever Context the view
        // holds.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityManagerEx.setLaunchWindowingMode(makeBasic, 1, getContext());
        getContext().startActivity(intent, makeBasic.toBundle());
    }
}
