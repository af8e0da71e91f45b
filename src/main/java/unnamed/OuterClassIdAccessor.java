/*
 * Kotlin property-reference singleton for ClassId.outerClassId. get casts the receiver to ClassId
 * and calls getOuterClassId, and the name, owner and JVM signature describe that getter.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;

public final class OuterClassIdAccessor extends PropertyReferenceBase {
    public static final OuterClassIdAccessor INSTANCE = new OuterClassIdAccessor();

    @Override
    public final Object get(Object obj) {
        // A receiver that is not a ClassId causes a ClassCastException.
        return ((ClassId) obj).getOuterClassId();
    }

    @Override
    public final String getName() {
        return "outerClassId";
    }

    @Override
    public final DeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ClassId.class);
    }

    @Override
    public final String getSignature() {
        return "getOuterClassId()Lorg/jetbrains/kotlin/name/ClassId;";
    }
}
