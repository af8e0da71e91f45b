/*
 * Holds the FragmentActivity a host works in, with a new CallbackRegistry and Handler, all fixed
 * in the constructor.
 */
package unnamed;

import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

public abstract class BaseFragmentHost extends HostBase {
    public final FragmentActivity activity;
    public final FragmentActivity context;
    public final CallbackRegistry fragmentManager;
    public final Handler handler;

    public BaseFragmentHost(FragmentActivity fragmentActivity) {
        super();
        // The no-argument Handler binds to the Looper of the thread that runs this constructor.
        Handler handler = new Handler();
        this.fragmentManager = new CallbackRegistry();
        this.activity = fragmentActivity;
        StringUtil2.checkNotNull(fragmentActivity, "context == null");
        this.context = fragmentActivity;
        this.handler = handler;
    }
}
