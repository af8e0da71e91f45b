/*
 * A progress state that carries the failure's throwable; toString reads its message, so the
 * throwable must be non-null.
 */
package unnamed;

public final class FailureState extends ProgressState {
    public final Throwable throwable;

    public FailureState(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public final String toString() {
        return "FAILURE (" + this.throwable.getMessage() + ")";
    }
}
