/*
 * Base for reflective callables whose metadata is computed lazily from indexed loaders on first
 * use. Invocation goes through the subclass's getCaller, and parameters come from the soft lazy
 * value at loader index 1.
 */
package unnamed;

import java.util.List;

public abstract class ReflectiveCallable implements MethodInvoker, TypeParameterOwner {
    public final SoftLazyValue callableLazy;
    public final Object memberLazy;

    public ReflectiveCallable() {
        // Each loader index selects the value computed lazily for this callable
        BinaryFieldHelper.lazySoft(null, new CallableMemberLoader(this, 0));
        // Index 1 is the only soft lazy value kept in a field, and getParameters reads it.
        this.callableLazy = BinaryFieldHelper.lazySoft(null, new CallableMemberLoader(this, 1));
        BinaryFieldHelper.lazySoft(null, new CallableMemberLoader(this, 2));
        BinaryFieldHelper.lazySoft(null, new CallableMemberLoader(this, 3));
        BinaryFieldHelper.lazySoft(null, new CallableMemberLoader(this, 4));
        // Kotlin's PUBLICATION mode lets several threads compute the value at once, and the first
        // result stored is the one every caller sees.
        this.memberLazy = FileUtils2.lazy(ThreadSafetyMode.PUBLICATION, new CallableMemberLoader(this, 5));
    }

    @Override
    public final Object call(Object... args) {
        try {
            return getCaller().call(args);
        } catch (IllegalAccessException e) {
            throw new CallableAccessException(e);
        }
    }

    public abstract MemberParameters getCaller();

    public abstract ModuleDataProvider getMemberInfo();

    public abstract MemberParameters getDefaultCaller();

    public abstract CallableDescriptor getReturnType();

    public final List getParameters() {
        // Invoking the lazy value computes it on first use; the result is checked non-null under
        // the name "invoke(...)" before the cast.
        Object parameters = callableLazy.invoke();
        CommonUtils3.requireNonNullNamed(parameters, "invoke(...)");
        return (List) parameters;
    }

    public final boolean isAnnotationConstructor() {
        // "<init>" is the JVM name of a constructor, so this is true only for a constructor whose
        // declaring Java class is an annotation type.
        return CommonUtils3.equalsNullSafe(getName(), "<init>") && getMemberInfo().getJavaClass().isAnnotation();
    }

    public abstract boolean isInline();
}
