/*
 * Starts work for a DelayMetCommandHandler. Type 0 hands off to DelayMetCommandHandler.a. Any
 * other type marks the worker as started once, then either arms a delayed timer or calls
 * worker.b().
 */
package unnamed;

import android.os.Handler;

/**
 * ConstraintRunnable
 *
 * 按 taskType 执行：0 直接交给处理器，其余在约束满足后启动工作并计时。
 */
public final class ConstraintRunnable implements Runnable {

  public final int taskType;
  public final DelayMetCommandHandler worker;

  public ConstraintRunnable(DelayMetCommandHandler worker, int type) {
    this.taskType = type;
    this.worker = worker;
  }

  @Override
  public final void run() {
    switch (taskType) {
      case 0:
        DelayMetCommandHandler.a(worker);
        return;
      default:
        // worker.g acts as a started flag, so a second run for the same worker only logs and
        // returns.
        if (worker.g != 0) {
          CollectItemHelper.getInstance().logDebug(DelayMetCommandHandler.m, "Already started work for " + worker.c);
          return;
        }
        worker.g = 1;
        CollectItemHelper.getInstance().logDebug(DelayMetCommandHandler.m, "onAllConstraintsMet for " + worker.c);
        // When this check succeeds, a WorkTimerRunnable is registered under timer.d and posted
        // after 600000 ms, which is ten minutes; otherwise worker.b() runs at once.
        if (worker.d.d.d(worker.l, null)) {
          WorkTimer timer = worker.d.c;
          WorkGenerationalId generationalId = worker.c;
          synchronized (timer.d) {
            CollectItemHelper.getInstance().logDebug(WorkTimer.e, "Starting timer for " + generationalId);
            timer.stopTimer(generationalId);
            WorkTimerRunnable workTimerRunnable = new WorkTimerRunnable(timer, generationalId);
            timer.b.put(generationalId, workTimerRunnable);
            timer.c.put(generationalId, worker);
            ((Handler) timer.a.b).postDelayed(workTimerRunnable, 600000L);
          }
          return;
        }
        worker.b();
    }
  }
}
