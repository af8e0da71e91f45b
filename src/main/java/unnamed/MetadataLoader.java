/*
 * Resolves class descriptors for class IDs against one module and turns annotation argument values
 * into constant values. The constructor passes the storage and the SQLite handler to the base
 * class and builds a DeserializationContext from the module and the EdPoint. It starts with
 * ProtocolVersion.DEFAULT as the metadata version, which setJvmMetadataVersion can replace.
 */
package unnamed;

import java.util.List;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

public final class MetadataLoader extends AbstractMetadataLoader {
    public final EdPoint storageManager;
    public ProtocolVersion jvmMetadataVersion;
    public final ModuleDescriptor moduleDescriptor;
    public final DeserializationContext annotationLoader;
    public MetadataLoader(ModuleDescriptor moduleDescriptor, EdPoint edPoint, MetadataStorage metadataStorage, KeyValueSqliteHandler sqliteHandler) {
        super(metadataStorage, sqliteHandler);
        this.moduleDescriptor = moduleDescriptor;
        this.storageManager = edPoint;

        this.annotationLoader = new DeserializationContext(moduleDescriptor, edPoint);
        this.jvmMetadataVersion = ProtocolVersion.DEFAULT;
    }

    public static final CompileTimeValue convertArgument(MetadataLoader metadataLoader, Name name, Object obj) {
        // The converter returns null for a value it cannot handle. That null is replaced by an
        // ErrorStringConstant naming the argument, for example "Unsupported annotation argument:
        // value", so callers always get a non-null result.
        CompileTimeValue createConstantValue = CapsuleNotificationHelper.level1.toConstant(obj, metadataLoader.moduleDescriptor);
        if (createConstantValue == null) {
            ErrorStringCompanion companion = ErrorStringConstant.Companion;
            String stringBuilder = "Unsupported annotation argument: " + name;
            companion.getClass();
            CommonUtils3.requireNonNullParameter(stringBuilder, "message");
            createConstantValue = new ErrorStringConstant(stringBuilder);
        }
        return createConstantValue;
    }

    @Override
    public final ClassMetadataDescriptor createDescriptor(ClassId classId, AnnotationSource metadata, List sourceElement) {
        // The list must be non-null. It is passed unchanged into the new descriptor together with
        // this loader, the resolved class and the metadata.
        CommonUtils3.requireNonNullParameter(sourceElement, "result");

        ClassDescriptor deserializeClassToDescriptor = DescriptorResolver2.resolveClass(this.moduleDescriptor, classId, this.storageManager);
        return new ClassMetadataDescriptor(this, deserializeClassToDescriptor, classId, sourceElement, metadata);
    }

    public void setJvmMetadataVersion(ProtocolVersion protocolVersion) {
        // Null is rejected here, so jvmMetadataVersion stays non-null after construction.
        CommonUtils3.requireNonNullParameter(protocolVersion, "<set-?>");
        this.jvmMetadataVersion = protocolVersion;
    }
}
