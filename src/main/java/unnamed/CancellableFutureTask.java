/*
 * Runs a wrapped Runnable on the calling thread and keeps that thread in runner only while the
 * Runnable runs.
 */
package unnamed;

/**
 * 执行 Runnable，结束后清除执行线程的引用，异常时标记完成并上报。
 */
public final class CancellableFutureTask extends DirectTaskBase implements Runnable {

  private static final long serialVersionUID = 1811839108042568751L;

  public CancellableFutureTask(Runnable runnable) {
    super(runnable);
  }

  @Override
  public final void run() {
    runner = Thread.currentThread();
    try {
      runnable.run();
      runner = null;
    } catch (Throwable th) {
      DisplayUtils.throwIfFatal(th);
      // This is reached only after DisplayUtils.throwIfFatal returns; the task is then marked
      // FINISHED before the error goes to RxUtils.onError.
      runner = null;
      lazySet(DirectTaskBase.FINISHED);
      RxUtils.onError(th);
    }
  }
}
