/*
 * AbstractTask that forwards execute to the wrapped delegate; the listener field plays no part in
 * execute.
 */
package unnamed;

public class DelegatingWrapper2 extends AbstractTask {
    public final AbstractTask delegate;
    public Interceptor listener;

    public DelegatingWrapper2(AbstractTask abstractTask) {
        this.delegate = abstractTask;
    }

    @Override // unnamed.AbstractTask
    public final void execute() {
        this.delegate.execute();
    }
}
