/*
 * Function object that turns a java.lang.reflect.Type into a string by delegating to
 * TypeMappingKt.renderType. TYPE_TO_STRING is the shared instance, and its signature string
 * describes it as typeToString taking a Type and returning a String.
 */
package unnamed;

import java.lang.reflect.Type;

public final class TypeToStringFunction extends ReflectionAccessor implements CloseObserver {
    public static final TypeToStringFunction TYPE_TO_STRING = new TypeToStringFunction(1, TypeMappingKt.class, "typeToString", "typeToString(Ljava/lang/reflect/Type;)Ljava/lang/String;", 1);

    @Override // unnamed.CloseObserver
    public final Object invoke(Object type) {
        Type type2 = (Type) type;
        // A null argument is rejected before rendering.
        CommonUtils3.requireNonNullParameter(type2, "p0");
        return TypeMappingKt.renderType(type2);
    }

    public TypeToStringFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
