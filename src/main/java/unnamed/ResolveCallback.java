/*
 * Base callback whose success and failure hooks do nothing; subclasses override only the outcomes
 * they handle.
 */
package unnamed;

public abstract class ResolveCallback {
    public static final DefaultResolveListener DEFAULT_LISTENER = new DefaultResolveListener();

    public ResolveCallback() {
    }

    public void resolveEnd(ResolveResult result) {
    }

    public void resolveFail(Exception e) {
    }
}
