/*
 * Kotlin function-reference object of arity 1 that turns a java.lang.reflect.Constructor into a
 * ReflectConstructor. getName, getOwner and getSignature describe the referenced
 * ReflectConstructor constructor to Kotlin reflection. INSTANCE is a shared instance.
 */
package unnamed;

import java.lang.reflect.Constructor;
import kotlin.jvm.internal.Reflection;

public final class ConstructorReference extends FunctionBase implements CloseObserver {
    public static final ConstructorReference INSTANCE = new ConstructorReference(1);

    public ConstructorReference(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        Constructor p0 = (Constructor) o;
        // The argument is checked under its reference parameter name before it is wrapped.
        CommonUtils3.requireNonNullParameter(p0, "p0");
        return new ReflectConstructor(p0);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final DeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ReflectConstructor.class);
    }

    @Override
    public final String getSignature() {
        return "<init>(Ljava/lang/reflect/Constructor;)V";
    }
}
