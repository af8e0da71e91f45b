/*
 * Annotation descriptor for a Java annotation, built with StandardFqNames.target. Its value
 * arguments are not read up front: the storage manager wraps an AllValueArgumentsLoader in a lazy
 * value, and the getter reads that value through the property reference held in PROPERTIES, so the
 * map is built on demand.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
public final class LazyAnnotationDescriptor extends AnnotationDescriptorBase {
    public static final SourceHolder[] PROPERTIES = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LazyAnnotationDescriptor.class), "allValueArguments", "getAllValueArguments()Ljava/util/Map;"))};
    public final StorageLazyValue allValueArguments;

    public LazyAnnotationDescriptor(AnnotationInstance annotation, JavaResolverContext c) {
        super(c, annotation, StandardFqNames.target);
        Intrinsics.checkNotNullParameter(annotation, "annotation");
        Intrinsics.checkNotNullParameter(c, "c");
        LockBasedStorage storageManager = c.components.storageManager;
        AllValueArgumentsLoader loader = new AllValueArgumentsLoader(this);
        storageManager.getClass();
        this.allValueArguments = new StorageLazyValue(storageManager, loader, 0);
    }


    @Override
    public final Map getAllValueArguments2() {
        return (Map) EnhancedServiceUtil.getValue(this.allValueArguments, PROPERTIES[0]);
    }
}
