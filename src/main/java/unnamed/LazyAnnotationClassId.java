/*
 * Computes the Kotlin type of a Java annotation for its owning descriptor. If there is no fully
 * qualified name, it returns an error type labelled with the annotation's text. Otherwise it tries
 * up to three lookups in order: the built-in Java-to-Kotlin mapping, the Java descriptor resolver
 * applied to the annotation's runtime class, and a cross-module search by class id. Each later
 * lookup runs only when the previous one returned null.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.resolve.jvm.JavaDescriptorResolver;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

public class LazyAnnotationClassId implements ValueProvider3 {
    public final JavaAnnotationDescriptor owner;

    public LazyAnnotationClassId(JavaAnnotationDescriptor owner) {
        this.owner = owner;
    }

    @Override
    public final Object compute() {
        DelegatedProperty[] properties = JavaAnnotationDescriptor.PROPERTIES;
        JavaAnnotationDescriptor descriptor = this.owner;
        // owner must be non-null; the check reports it under the name this$0.
        CommonUtils3.requireNonNullParameter(descriptor, "this$0");
        ElementKey fqName = descriptor.getFqName();
        AnnotationInstance annotation = descriptor.javaAnnotation;
        SimpleTypeRef type;
        if (fqName == null) {
            type = ErrorTypes.createErrorType(ErrorKind.NOT_FOUND_FQNAME_FOR_JAVA_ANNOTATION, annotation.toString());
        } else {
            LazyResolveContext context = descriptor.context;
            ClassDescriptor superClassOrNull = BundleDeserializer.mapJavaToKotlin(fqName, context.components.module.builtIns);
            if (superClassOrNull == null) {
                JavaClassRef javaClass = new JavaClassRef(DisplayUtils.getJavaClass(DisplayUtils.getAnnotationClass(annotation.annotation)));
                ResolverComponents components = context.components;
                ConvertedResult converted = components.resolverHolder;
                converted.getClass();
                // The resolver lives in a late-initialized holder, so reading it before it is set
                // takes the lateinit error path below.
                JavaDescriptorResolver resolver = (JavaDescriptorResolver) converted.value;
                if (resolver == null) {
                    CommonUtils3.throwLateinitNotInitialized("resolver");
                    // If the helper were to return, throw null raises a NullPointerException, so
                    // this branch never continues with a null resolver.
                    throw null;
                }
                superClassOrNull = resolver.resolveClass(javaClass);
                if (superClassOrNull == null) {
                    ClassIdentifier.Companion.getClass();
                    // Last resort: a class id built from the same fqName is searched across
                    // modules, using the lookup tracker from the resolved dependencies.
                    ClassIdentifier classIdMapJavaToKotlin = ClassIdFactory.fromFqName(fqName);
                    EdPoint edPoint = components.dependencies.resolve().lookupTracker;
                    superClassOrNull = DescriptorResolver2.findClassAcrossModules(components.module, classIdMapJavaToKotlin, edPoint);
                }
            }
            // Whichever lookup produced the class supplies the default type that is returned.
            type = superClassOrNull.getDefaultType();
        }
        return type;
    }
}
