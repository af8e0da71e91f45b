/*
 * Base for tasks: subclasses implement execute, and setInterceptor ignores its argument unless
 * overridden.
 */
package unnamed;

public abstract class AbstractTask {
    public abstract void execute();

    public void setInterceptor(Interceptor interceptor) {
    }
}
