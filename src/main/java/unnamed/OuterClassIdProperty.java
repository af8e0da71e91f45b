/*
 * Property reference that reads ClassId.getOuterClassId through a single shared INSTANCE. It
 * reports the property name "outerClassId", ClassId as its owner and the getter's JVM signature.
 */
package unnamed;

public final class OuterClassIdProperty extends PropertyReferenceBase {
    public static final OuterClassIdProperty INSTANCE = new OuterClassIdProperty();

    @Override
    public Object get(Object obj) {
        return ((ClassId) obj).getOuterClassId();
    }

    @Override
    public String getName() {
        return "outerClassId";
    }

    @Override
    public DeclarationContainer getOwner() {
        return ReflectionHelper.factory.getKotlinClass(ClassId.class);
    }

    @Override
    public String getSignature() {
        return "getOuterClassId()Lorg/jetbrains/kotlin/name/ClassId;";
    }
}
