/*
 * A lifecycle job that exposes its parent task and says which errors it handles.
 */
package unnamed;

public interface ErrorHandlingJob extends Lifecycle {
    public CancellableTask getParent();

    public boolean handlesError(Throwable paramThrowable);
}
