package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Narrows JobHandle so that cancel takes a CancellationException as its cause.
 */
public interface CancellableJob extends JobHandle {
    @Override
    void cancel(CancellationException cause);
}
