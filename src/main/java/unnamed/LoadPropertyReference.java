/*
 * Function object standing for DescriptorLoader.loadProperty: invoke takes a loader and a
 * PropertyProto, checks both for null and forwards the call, while getName, getOwner and
 * getSignature describe that method for reflection.
 */
package unnamed;


import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
public final class LoadPropertyReference extends CallableReferenceBase implements Function2 {
    /**
     * Shared single instance; the class holds no state of its own.
     */
    public static final LoadPropertyReference INSTANCE = new LoadPropertyReference(2);

    public LoadPropertyReference(int i) {
        super(i);
    }

    @Override
    public final String getName() {
        return "loadProperty";
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DescriptorLoader loader = (DescriptorLoader) obj;
        PropertyProto proto = (PropertyProto) obj2;
        // The names p0 and p1 are passed so the null check can name the offending argument.
        CommonUtils3.requireNonNullParameter(loader, "p0");
        CommonUtils3.requireNonNullParameter(proto, "p1");
        return loader.loadProperty(proto);
    }

    @Override
    public final DeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(DescriptorLoader.class);
    }

    @Override
    public final String getSignature() {
        return "loadProperty(Lorg/jetbrains/kotlin/metadata/ProtoBuf$Property;)Lorg/jetbrains/kotlin/descriptors/PropertyDescriptor;";
    }
}
