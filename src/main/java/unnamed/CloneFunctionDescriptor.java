/*
 * Supplies exactly one member function: an open, default-visibility function named clone with no
 * type or value parameters. Its receiver comes from the provider config, and its return type is
 * the base type of that config's built-in types.
 */
package unnamed;

import java.util.List;

public final class CloneFunctionDescriptor extends BaseItemProvider {

    public static final CloneFunctionDescriptorCompanion Companion = new CloneFunctionDescriptorCompanion(null);
    public static final Name cloneName = Name.identifier("clone");

    public CloneFunctionDescriptor(ProviderContext providerContext, ProviderConfig providerConfig) {
        super(providerContext, providerConfig);
    }

    @Override
    public final List computeFunctions() {
        AnnotationSet anyAnnotation = AnnotationSets.DEFAULT;

        ProviderConfig parent = this.config;
        // The descriptor is owned by the config and carries the default annotation set.
        FunctionDescriptorImpl typeParamDescriptor = FunctionDescriptorImpl.create(
                parent,
                this.cloneName,

                1,

                anyAnnotation
        );

        ReceiverParameter returnType = parent.getReceiverParameter();
        EmptyItemList empty = EmptyItemList.INSTANCE;
        typeParamDescriptor.initialize(
                null,
                returnType,
                empty,
                empty,
                empty,
                BuiltInTypes.of(parent).getBaseType(),
                Modality.OPEN,
                Visibilities.DEFAULT_MEMBER
        );

        // A new descriptor is created on each call, so repeated calls return distinct objects.
        return ListUtils.singletonList(typeParamDescriptor);
    }

}
