/*
 * Keeps a target, a reflected Method and an argument resolver together in public fields set by the
 * constructor; nothing is invoked in this class.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ReflectiveInvocation {
    public InvocationTarget target;
    public Method method;
    public BinaryFieldHelper argumentResolver;

    public ReflectiveInvocation(InvocationTarget target, Method method, BinaryFieldHelper argumentResolver) {
        this.target = target;
        this.method = method;
        this.argumentResolver = argumentResolver;
    }

}
