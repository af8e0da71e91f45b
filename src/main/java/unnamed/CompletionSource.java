/*
 * Holds a one-shot completion flag guarded by lock; setException rejects null, marks it completed,
 * then briefly takes the holder payload's monitor.
 */
package unnamed;

/// 异步同步完成结果源
public final class CompletionSource {

	///状态互斥锁
	public final Object lock = new Object();
	/// 回调容器
	public final MultiFunctionAdapter holder = new MultiFunctionAdapter(19);
	/// 完成状态
	public boolean completed;

	/**
	 * 设置异常（检查空和是否已完成）
	 *
	 * @param exception 异常
	 */
	public void setException(Exception exception) {
		CommonUtils3.requireNonNullMessage(exception, "Exception must not be null");
		synchronized (lock) {
			// A second completion fails checkState, so each source completes once.
			CommonUtils3.checkState("Task is already complete", !completed);
			completed = true;
		}
		// 仅获取并释放容器的锁
		synchronized (holder.payload) {}
	}
}
