/*
 * Narrows CancellableTask so that cancel takes a CancellationException.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface CancellableHandle extends CancellableTask {
    @Override
    void cancel(CancellationException cancellationException);
}
