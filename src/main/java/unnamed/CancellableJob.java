package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Redeclares cancel from CancellableTask with a CancellationException argument.
 */
public interface CancellableJob extends CancellableTask {
    @Override
    void cancel(CancellationException cancellationException);
}
