/*
 * Wraps a reflected member and forwards descriptor and invoke-target lookups to the object that
 * getTarget returns.
 */
package unnamed;

public final class ReflectiveMethod extends ReflectMethodBase implements MethodHandleProvider {
    public ReflectiveMethod(Object receiver, Class<?> owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public final MethodDescriptor getMethodDescriptor() {
        // getTarget must return a MethodHandleProvider, or this cast throws ClassCastException.
        return ((MethodHandleProvider)this.getTarget()).getMethodDescriptor();
    }

    @Override
    public final InvokeTarget getInvokeTarget() {
        return ((MethodHandleProvider)this.getTarget()).getInvokeTarget();
    }

    @Override
    public final Object invoke() {
        MethodDescriptor descriptor = this.getMethodDescriptor();
        // The call passes an empty argument array, and the descriptor must also be a
        // CallableMember for the cast to succeed.
        Object[] args = new Object[0];
        return ((CallableMember)descriptor).call(args);
    }

    @Override
    public final MethodInvoker getCallSite() {
        // Returns whatever e16.a.d builds from this object.
        return e16.a.d(this);
    }
}
