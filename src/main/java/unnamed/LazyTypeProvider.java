/*
 * Computes on each getValue2 call a value for the class descriptor, chosen by kind: 0 its default
 * type, 1 a wrapper around its member scope, any other value a ClassReceiver.
 */
package unnamed;

import java.util.List;

public final class LazyTypeProvider implements ValueProvider3 {
    public final int kind;
    public final ClassDescriptorBase value;

    public LazyTypeProvider(ClassDescriptorBase owner, int type) {
        this.kind = type;
        this.value = owner;
    }

    @Override
    public final Object getValue2() {
        ClassDescriptorBase owner = this.value;
        switch (kind) {
            case 0:
                CallHandler callHandler = owner.memberScope();
                ClassScopeProvider scopeProvider = new ClassScopeProvider(this, 0);
                // An error descriptor yields an error type carrying its text instead of a built
                // type.
                if (ErrorTypes.isError(owner)) {
                    return ErrorTypes.createErrorType(ErrorKind.UNABLE_TO_SUBSTITUTE_TYPE, owner.toString());
                }
                TypeConstructorInfo constructor = owner.typeConstructor();
                // Each type parameter gets its default projection as the type argument.
                List parameters = TypeHelpers.defaultProjections(constructor.getParameters());
                return UtilityHub.createDeferredType(TypeAttributeSet.EMPTY, constructor, parameters, false, callHandler, scopeProvider);
            case 1:
                return new InnerScopeWrapper(owner.memberScope());
            default:
                return new ClassReceiver(owner);
        }
    }
}
