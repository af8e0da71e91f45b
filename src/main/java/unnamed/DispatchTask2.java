package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hihonor.collectcenter.CollectCenterApplication;

import java.util.ArrayList;
import androidx.lifecycle.Lifecycle;

/**
 * One Runnable with three behaviours chosen by kind: 0 posts work to the main thread, 1 sets up a
 * fragment transition, 2 dispatches a lifecycle event. The meaning of first, second and flag
 * depends on kind.
 */
public final class DispatchTask2 implements Runnable {
    public boolean flag;
    public final Object first;
    public final Object second;
    public final int kind;

    // 构造方法：初始化主线程投递任务
    public DispatchTask2(ArrayList requestEntries, boolean hasParams, Context context) {
        kind = 0;
        first = requestEntries;
        flag = hasParams;
        second = context;
    }

    // 构造方法：初始化Fragment调度任务
    public DispatchTask2(FragmentHolder fromFragment, FragmentHolder toFragment, boolean onlyOneToOne, ViewBackedMap callbacks) {
        kind = 1;
        first = fromFragment;
        second = toFragment;
        flag = onlyOneToOne;
    }

    // 构造方法：初始化事件调度任务
    public DispatchTask2(Registry registry, Lifecycle.Event event) {
        kind = 2;
        CommonUtils3.requireNonNullParameter(registry, "registry");
        CommonUtils3.requireNonNullParameter(event, "event");
        first = registry;
        second = event;
    }

    /**
     * 执行不同类型的调度逻辑
     */
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // DispatchRunnable5 runs later on the UI thread, while the calls that follow run
                // at once on whichever thread runs this task.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new DispatchRunnable5(this, (ArrayList) first, flag, (Context) second, 0));
                // baseInstance must already be set, or the next line throws NullPointerException.
                CollectCenterApplication app = CollectCenterApplication.baseInstance;
                app.handleStartAppType(6);
                ReportHelper.J(8, 0);
                return;
            case 1:
                FragmentHolder fromFragment = (FragmentHolder) first;
                FragmentHolder toFragment = (FragmentHolder) second;
                boolean onlyOneToOne = flag;
                TransitionUtils.prepareEnterTransitionCallback(fromFragment.c, toFragment.c, onlyOneToOne);
                return;
            default:
                // flag starts false for kind 2, so the first run dispatches the event and every
                // later run does nothing.
                if (!flag) {
                    ((Registry) first).e((Lifecycle.Event) second);
                    flag = true;
                }
                return;
        }
    }
}
