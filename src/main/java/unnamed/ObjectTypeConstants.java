/*
 * Builds one abstract public ClassDescriptor once, at class load. It is named by
 * StandardNames.classNames, keyed to the error module and root package, and has one in-variance
 * type parameter T. The steps run in a fixed order: modality and source first, then the type
 * parameters, then a type constructor built from those parameters, the supertypes and the
 * visibility. Only after that is the descriptor published in classDescriptor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class ObjectTypeConstants {
    public static final ClassDescriptor classDescriptor;

    static {
        ErrorModule errorClassifier = ErrorTypes.errorClassifier;
        PackageName rootPackage = StandardNames.rootPackage;
        TypeKey typeKey = new TypeKey(errorClassifier, rootPackage, 0);
        ClassKind classKind = ClassKind.CLASS;
        Name identifier = StandardNames.classNames.getName();
        Visibility publicVisibility = Visibilities.publicVisibility;
        ClassDescriptor descriptor = new ClassDescriptor(typeKey, identifier, publicVisibility);
        descriptor.modality = Modality.ABSTRACT;
        SourceElement sourceElement = SourceElements.noSource;
        if (sourceElement == null) {
            ClassDescriptor.throwNullParameter(9);
            throw null;
        }
        descriptor.source = sourceElement;
        List typeParameters = EnhancedServiceUtil.singletonListOf(TypeParameterFactory.createTypeParameter(descriptor, Variance.IN_VARIANCE, Name.identifier("T"), 0, publicVisibility));
        // Type parameters can be assigned only once; a descriptor that already has them fails with
        // IllegalStateException.
        if (descriptor.typeParameters != null) {
            String message = "Type parameters are already set for " + descriptor.getName();
            throw new IllegalStateException(message);
        }
        ArrayList typeParameterList = descriptor.typeParameters = new ArrayList<>(typeParameters);
        ArrayList supertypes = descriptor.supertypes;
        Visibility visibility = descriptor.visibility;
        // Created after the type parameter list is assigned, so the constructor receives that
        // list.
        descriptor.typeConstructor = new ClassTypeConstructor(descriptor, typeParameterList, supertypes, visibility);
        Set accessors = Collections.emptySet();
        if (accessors == null) {
            ClassDescriptor.throwNullParameter(13);
            throw null;
        }
        Iterator iterator = accessors.iterator();
        while (iterator.hasNext()) {
            ((PropertyHolder) (CallableMemberDescriptor) iterator.next()).owner = descriptor.getOwnerScope();
        }
        classDescriptor = descriptor;
    }
}
