/*
 * A TaskErrorHandler for a CancellableTask whose handleError returns false for every error.
 */
package unnamed;

public final class ErrorFilter extends TaskErrorHandler {
    public ErrorFilter(CancellableTask task) {
        super(task);
    }

    @Override
    public final boolean handleError(Throwable error) {
        return false;
    }
}
