package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hihonor.collectcenter.CollectCenterApplication;

import java.util.ArrayList;
import androidx.lifecycle.Lifecycle;

/**
 * One Runnable that posts work to the main thread (kind 0). Kinds 1 (a fragment transition set-up)
 * and 2 (a lifecycle event dispatch) were moved out with the library copies. The meaning of first,
 * second and flag depends on kind.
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
                app.startAppType(6);
                ReportHelper.reportStartCollectCenter(8, 0);
                return;
        }
    }
}
