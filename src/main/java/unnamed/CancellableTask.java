/*
 * Extends ErrorObserverBase with a cancelled query and a cancel call that takes the
 * CancellationException.
 */
package unnamed;

import java.util.concurrent.CancellationException;

// 可取消的任务接口
public interface CancellableTask extends ErrorObserverBase {

    boolean isCancelled();

    void cancel(CancellationException cancellationException);
}
