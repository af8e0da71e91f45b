package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Redeclares cancel from CancellableTask (the job handle) with a CancellationException argument,
 * so that cancel takes a CancellationException as its cause.
 */
public interface CancellableJob extends CancellableTask {
    @Override
    void cancel(CancellationException cancellationException);
}
