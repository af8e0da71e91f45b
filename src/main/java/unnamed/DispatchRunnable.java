package unnamed;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.settings.enhance.utils.PrivacyDialogUtil;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;
import com.hihonor.uikit.hnbubble.widget.HnBubblePop;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One Runnable for several small tasks chosen by type. target and flag mean different things in
 * each branch.
 */
public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final boolean flag;

    public DispatchRunnable(Object target, boolean flag, int type) {
        this.type = type;
        this.target = target;
        this.flag = flag;
    }

    /**
     * The type argument is not read. This constructor always yields type 3, which the default
     * branch handles.
     */
    public DispatchRunnable(TaskRunner runner, boolean update, int type) {
        this.type = 3;
        target = runner;
        flag = update;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                {
                    ((HnBubblePop) target).dismiss();
                    PopWindowComponent component = PopWindowComponent.INSTANCE;
                    // The state is updated after dismissal only when the app check fails or flag
                    // is set, and only if it is not already active.
                    if (!AppStateUtils.isEnabled(CollectCenterApplication.baseInstance) || flag) {
                        StateManager manager = StateManager.INSTANCE;
                        if (!manager.isActive()) {
                            manager.update(false);
                        }
                    }
                    return;
                }
            case 1:
                if (flag) {
                    FullScreenWindowActivity activity = (FullScreenWindowActivity) target;
                    new PrivacyDialogHelper(activity)
                            .showDialog(new DialogCallback(6), new DialogCallback(7), activity.getPackageName(),
                            new PrivacyDialogUtil.DialogContent(), null, "com.hihonor.collectcenter", 1);
                }
                return;
            case 2:
                {
                    NetworkStateCallback callback = (NetworkStateCallback) target;
                    ThreadChecker.check();
                    NetworkState state = callback.state;
                    boolean previous = state.value;
                    state.value = flag;
                    // The value is stored before the listener runs, and the listener fires only on
                    // an actual change.
                    if (previous != flag) {
                        state.listener.onChanged(flag);
                    }
                    return;
                }
            default:
                {
                    TupleHolder holder = (TupleHolder) ((TaskRunner) target).result;
                    ((AtomicBoolean) holder.second).set(flag);
                    ((CountDownLatch) holder.third).countDown();
                    return;
                }
        }
    }
}
