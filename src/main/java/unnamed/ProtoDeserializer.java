/*
 * Reads annotations and constant values from serialized proto messages. An AnnotationDecoder built
 * from the module and the edPoint does the decoding, and the protocol passed to the base class
 * supplies the constant-value extension key. The resolve path yields nothing, while resolveAsync
 * decodes the constant value carried on the proto.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class ProtoDeserializer extends ProtoBase implements Resolver {
    public final AnnotationDecoder context;

    public ProtoDeserializer(ModuleInfo module, EdPoint edPoint, SerializationProtocol protocol) {
        super(protocol);
        CommonUtils3.requireNonNullParameter(module, "module");
        CommonUtils3.requireNonNullParameter(protocol, "protocol");
        this.context = new AnnotationDecoder(module, edPoint);
    }

    @Override
    public final Object resolve(Container container, ProtoType proto, KotlinType typeRef) {
        CommonUtils3.requireNonNullParameter(proto, "proto");
        // After the proto null check this method returns null in every case.
        return null;
    }

    @Override
    public final Object resolveAsync(Container container, ProtoType proto, KotlinType typeRef) {
        CommonUtils3.requireNonNullParameter(proto, "proto");
        // The constant is read as a proto extension keyed by protocol.constantValue; if the
        // extension is absent, null is returned and no decoding is attempted.
        AnnotationValueProto value = (AnnotationValueProto)DescriptorResolver2.getExtensionOrNull(proto, this.protocol.constantValue);
        // Relies on container.nameResolver being a ProtoNameResolver; any other type makes the
        // cast throw ClassCastException.
        return value == null ? null : this.context.resolveValue(typeRef, value, (ProtoNameResolver)container.nameResolver);
    }

    public final AnnotationEntry deserializeDescriptor(AnnotationProto proto, ProtoNameResolver nameResolver) {
        CommonUtils3.requireNonNullParameter(proto, "proto");
        CommonUtils3.requireNonNullParameter(nameResolver, "nameResolver");
        return this.context.deserializeAnnotation(proto, nameResolver);
    }
}
