package unnamed;

// Pieces of library internals that were copied into DispatchTask2, moved here because they need
// androidx fragment's internal transition classes, which the app's code does not build, and nothing
// in the app starts them: the fragment transition set-up (kind 1: its constructor and its branch of
// run). This file stays out of the build (see README).
// Also the lifecycle service dispatcher's event runnable (kind 2: its constructor and the default
// branch of run; lifecycle-service is served, and nothing in the app makes this kind).

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.hihonor.collectcenter.CollectCenterApplication;
import java.util.ArrayList;
import androidx.lifecycle.Lifecycle;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class DispatchTask2LibraryCopies {
    public boolean flag;
    public Object first;
    public Object second;
    public int kind;

    // 构造方法：初始化Fragment调度任务
    public DispatchTask2LibraryCopies(FragmentHolder fromFragment, FragmentHolder toFragment, boolean onlyOneToOne, ViewBackedMap callbacks) {
        kind = 1;
        first = fromFragment;
        second = toFragment;
        flag = onlyOneToOne;
    }

    // The fragment transition set-up for kind 1
    // (case 1: of DispatchTask2.run)
    public final void runFragmentTransition() {
        FragmentHolder fromFragment = (FragmentHolder) first;
        FragmentHolder toFragment = (FragmentHolder) second;
        boolean onlyOneToOne = flag;
        TransitionUtils.prepareEnterTransitionCallback(fromFragment.c, toFragment.c, onlyOneToOne);
        return;
    }

    // 构造方法：初始化事件调度任务
    public DispatchTask2LibraryCopies(Registry registry, Lifecycle.Event event) {
        kind = 2;
        CommonUtils3.requireNonNullParameter(registry, "registry");
        CommonUtils3.requireNonNullParameter(event, "event");
        first = registry;
        second = event;
    }

    // Kind 2: dispatches the lifecycle event once.
    // (the default branch of DispatchTask2.run)
    public final void runLifecycleEvent() {
        // flag starts false for kind 2, so the first run dispatches the event and every
        // later run does nothing.
        if (!flag) {
            ((Registry) first).e((Lifecycle.Event) second);
            flag = true;
        }
        return;
    }
}
