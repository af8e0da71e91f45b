/*
 * Function reference to the ClassDescriptor constructor that takes a Field. invoke checks the
 * Field for null and wraps it in a new ClassDescriptor, while the name, owner and signature
 * methods describe that same constructor.
 */
package unnamed;

import java.lang.reflect.Field;
import kotlin.jvm.internal.Reflection;

public final class FieldWrapperReference extends FunctionReferenceBase implements CloseObserver {
    public static final FieldWrapperReference INSTANCE = new FieldWrapperReference(1);

    @Override
    public final Object invoke(Object obj) {
        Field field = (Field) obj;
        CommonUtils3.checkNotNullParameter(field, "p0");
        return new ClassDescriptor(field);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final DeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ClassDescriptor.class);
    }

    @Override
    public final String getSignature() {
        // JVM descriptor for one Field argument and a void return, matching the cast in invoke.
        return "<init>(Ljava/lang/reflect/Field;)V";
    }

    public FieldWrapperReference(int i) {
        super(i);
    }
}
