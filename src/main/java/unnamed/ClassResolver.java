/*
 * Builds a class descriptor for a ClassIdKey, trying the registered class factories first and
 * otherwise deserializing it from class metadata. Top-level classes get a new deserialization
 * context built from their package fragment and the proto's type and version-requirement tables.
 * Nested classes are resolved by recursively deserializing the outer class through the owner and
 * reusing its context. A null result means the class was not found, is excluded, or has no
 * matching scope.
 */
package unnamed;


import kotlin.jvm.internal.Intrinsics;
public class ClassResolver implements CloseObserver {
    public final ClassCreator owner;

    public ClassResolver(ClassCreator owner) {
        this.owner = owner;
    }

    @Override
    public final Object resolve(Object obj) {
        ClassIdKey key = (ClassIdKey) obj;
        ClassCreator.Companion companion = ClassCreator.Companion;
        ClassCreator creator = this.owner;
        Intrinsics.checkNotNullParameter(creator, "this$0");
        Intrinsics.checkNotNullParameter(key, "key");
        DeserializerComponents context = creator.components;
        ClassId classId = key.classId;
        // Each factory is asked in order and the first non-null result wins, before the exclusion
        // check.
        for (Object factory : context.classFactories) {
            MaterialDrawableBuilder created = ((ResourceResolver) factory).resolveEntry(classId);
            if (created != null) {
                return created;
            }
        }
        // Excluded ids can resolve only through the factories above.
        if (!ClassCreator.EXCLUDED_CLASS_IDS.contains(classId)) {
            ClassMetadata classWithMetadata = key.parent;
            // Metadata attached to the key is preferred; otherwise the class data finder is asked,
            // and a miss ends resolution with null.
            if (classWithMetadata == null) {
                classWithMetadata = context.classDataFinder.findClassData(classId);
                if (classWithMetadata == null) {
                    return null;
                }
            }
            ClassId outerClassId = classId.getOuterClassId();

            ProtoNameResolver nameResolver = classWithMetadata.nameResolver;
            ClassProto classProto = classWithMetadata.classProto;
            BinaryVersion metadataVersion = classWithMetadata.metadataVersion;
            ClassDeserializationContext descriptorInit;
            if (outerClassId == null) {
                ElementKey packageFqName = classId.packageFqName;
                Object found = null;
                // Picks the first fragment that is not deserialized, or a deserialized one whose
                // member scope lists the class's short name; if nothing matches, the result is
                // null.
                for (Object candidate : PackageFragmentUtils.packageFragments(context.packageFragmentProvider, packageFqName)) {
                    PackageFragment packageFragment = (PackageFragment) candidate;
                    if (!(packageFragment instanceof DeserializedFragment)) {
                        found = candidate;
                        break;
                    }
                    DeserializedFragment deserializedFragment = (DeserializedFragment) packageFragment;
                    Name shortName = classId.getShortClassName();
                    if (((DeserializedScope) ((DeserializedFragmentBase) deserializedFragment).getMemberScope())
                            .getClassNames().contains(shortName)) {
                        found = candidate;
                        break;
                    }
                }
                PackageFragment fragment = (PackageFragment) found;
                if (fragment == null) {
                    return null;
                }
                // Only top-level classes build their own context from these tables; nested ones
                // reuse the outer class's context.
                TypeTableProto ft = classProto.getTypeTable();
                Intrinsics.checkNotNullExpressionValue(ft, "getTypeTable(...)");
                ConvertedResult typeTable = new ConvertedResult(ft);
                VersionRequirementTableFactory factory = ConstantHolder.factory;
                VersionRequirementTableProto vt = classProto.getVersionRequirementTable();
                Intrinsics.checkNotNullExpressionValue(vt, "getVersionRequirementTable(...)");
                factory.getClass();
                ConstantHolder typeFlags = VersionRequirementTableFactory.create(vt);
                descriptorInit = creator.components.createContext(fragment, nameResolver, typeTable, typeFlags,
                        metadataVersion, null);
            } else {
                // Resolving the outer class first goes back through the owner; it must be a
                // DeserializedClass whose member scope lists this short name, or the result is
                // null.
                MaterialDrawableBuilder outer = creator.deserializeClass(outerClassId, null);
                DeserializedClass outerClass = outer instanceof DeserializedClass ? (DeserializedClass) outer : null;
                if (outerClass == null) {
                    return null;
                }
                Name name = classId.getShortClassName();
                if (!outerClass.getMemberScope().getClassNames().contains(name)) {
                    return null;
                }
                descriptorInit = outerClass.classContext;
            }

            AnnotationSource element = classWithMetadata.sourceElement;
            return new DeserializedClass(descriptorInit, classProto, nameResolver, metadataVersion, element);
        }
        return null;
    }
}
