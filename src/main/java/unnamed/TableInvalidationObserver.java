/*
 * Database observer that refreshes a live-data tracker when any watched table changes. It runs the
 * tracker's refresh runnable inline when already on the main thread and posts it there from any
 * other thread.
 */
package unnamed;

import android.os.Looper;

import java.util.Set;

public final class TableInvalidationObserver extends InvalidationObserver
{
    public  final CollectionLiveData tracker;
    public TableInvalidationObserver(String[] tables, CollectionLiveData tracker)
    {
        super(tables);
        this.tracker = tracker;
    }



    /**
     * 被观察的表（即所有需要监听数据变化的表）中有任意一个发生了数据变化，此方法就会被触发
     * @param tables 通常就是我们传入的需要监听数据变化的表,即所有表
     */
    @Override
    public final void onInvalidated(Set tables)
    {
        CommonUtils3.requireNonNullParameter(tables, "tables");
        MainThreadExecutor executor = MainThreadExecutor.getInstance();
        RefreshRunnable runnable = this.tracker.refreshRunnable;
        executor.delegate.getClass();
        //判断是否是在主线程中
        boolean onMainThread = Looper.getMainLooper().getThread() == Thread.currentThread();
    
        //是则直接执行runnable，即刷新LiveData的值，否则switch到主线程中来执行
        if (onMainThread)
        {
            runnable.run();
        }
        else
        {
            // When posted, the refresh runs later on the main thread, after this callback has
            // returned.
            executor.postToMainThread(runnable);
        }
    }

}
