/*
 * Descriptor that holds a SynchronizedLazy over a supplied provider for an initial signature
 * descriptor, and copies itself under a new owner, name and index.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class PropertyCopy extends ParameterDescriptorBase {
    public static final int FLAGS;
    public final SynchronizedLazy initialSignatureDescriptor;

    static {
        FLAGS = 0;
    }

    public PropertyCopy(CallableMemberDescriptor containingDeclaration, ChainableRequest original, int kind, Annotations annotations, Name name, KotlinType outType, boolean isVar, boolean isConst, boolean isLateInit, KotlinType setterProjectedType, AnnotationSource source, ValueProvider3 computeInitialSignatureDescriptor) {
        super(containingDeclaration, original, kind, annotations, name, outType, isVar, isConst, isLateInit, setterProjectedType, source);
        // The provider is handed to SynchronizedLazy rather than called here.
        this.initialSignatureDescriptor = new SynchronizedLazy(computeInitialSignatureDescriptor);
    }

    @Override
    public final ChainableRequest withConfig(ItemRepository newOwner, Name newName, int index) {
        Annotations annotations;
        annotations = getAnnotations();
        // Each getter result goes through CommonUtils3.requireNonNullNamed before being reused.
        CommonUtils3.requireNonNullNamed(annotations, "<get-annotations>(...)");
        KotlinType typeParameterDescriptors = getType();
        CommonUtils3.requireNonNullNamed(typeParameterDescriptors, "getType(...)");
        return new PropertyCopy(newOwner, null, index, annotations, newName, typeParameterDescriptors, isVar(), isConst, this.isLateInit, this.setterProjectedType, AnnotationSource.EMPTY, new ProviderHolder(this));
    }

}
