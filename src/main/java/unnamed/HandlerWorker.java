/*
 * Schedules Runnables on an Android Handler as delayed asynchronous messages. Each message carries
 * this worker as its token, so dispose removes every pending message of this worker in one call.
 * The volatile disposed flag is checked before and after posting, which keeps a concurrent dispose
 * from leaving a task queued.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

public final class HandlerWorker extends AbstractScheduler {

	public final Handler handler;
	public volatile boolean disposed;

	public HandlerWorker(Handler handler) {
		this.handler = handler;
	}

	@Override
	public final Disposable2 scheduleDelayed(Runnable run, long delay, TimeUnit unit) {
		if (unit == null) {
			throw new NullPointerException("unit == null");
		}
		if (disposed) {
			return EmptySubscription.INSTANCE;
		}

		// The Runnable is replaced by whatever RxUtils.onSchedule returns before wrapping, so the
		// scheduled object runs that result.
		run = RxUtils.onSchedule(run);

		// The ScheduledRunnable is both the message callback and the handle returned to the
		// caller.
		ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);


		Message message = Message.obtain(handler, scheduled);
		message.obj = this; // Used as token for batch disposal of this worker's runnables.

		// Asynchronous messages are not held back by synchronization barriers in the looper's
		// queue.
		message.setAsynchronous(true);
		// The delay is converted to milliseconds, for example 2 SECONDS becomes 2000 ms. A delay
		// below one millisecond truncates to 0.
		handler.sendMessageDelayed(message, unit.toMillis(delay));

		// Re-check disposed state in case dispose() ran while scheduling.
		if (disposed) {
			handler.removeCallbacks(scheduled);
			return EmptySubscription.INSTANCE;
		}

		return scheduled;
	}

	@Override
	public final boolean isDisposed() {
		return disposed;
	}

	@Override
	public final void dispose() {
		// The flag is set before removal, so a scheduleDelayed call racing with this one either
		// returns early or removes its own message on the re-check.
		disposed = true;
		handler.removeCallbacksAndMessages(this /* token */);
	}

}
