/*
 * Singleton one-argument function that takes a java.lang.reflect.Member and returns whether it is
 * synthetic. For Kotlin reflection it names itself isSynthetic, owned by Member.
 */
package unnamed;

import java.lang.reflect.Member;
import kotlin.jvm.internal.Reflection;

public final class IsSyntheticFunction extends FunctionAdapter implements CloseObserver {
    public static final IsSyntheticFunction INSTANCE;

    static {
        INSTANCE = new IsSyntheticFunction(1);
    }

    public IsSyntheticFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object object) {
        Member member = (Member) object;
        NullChecks.checkParameterNotNull(member, "p0");
        // The boolean is boxed to Boolean to fit the Object return type.
        return member.isSynthetic();
    }

    @Override
    public final String getName() {
        return "isSynthetic";
    }

    @Override
    public final KClass getOwner() {
        return Reflection.getOrCreateKotlinClass(Member.class);
    }

    @Override
    public final String getSignature() {
        // JVM descriptor: no parameters, with Z for a boolean result.
        return "isSynthetic()Z";
    }
}
