/*
 * Wraps another ResourceAdapter and forwards each of its four operations to it unchanged. The only
 * added behavior is a non-null check on the annotations, topLevelType and position arguments
 * before the call; projectionFor passes its argument through without any check.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class DelegatingTypeResolver extends ResourceAdapter {
    /**
     * Set once in the constructor and used by every call, so a null delegate fails with
     * NullPointerException on the first call.
     */
    public final ResourceAdapter delegate;

    public DelegatingTypeResolver(ResourceAdapter resourceAdapter) {
        this.delegate = resourceAdapter;
    }

    @Override
    public final ChainableResult projectionFor(KotlinType typeRef) {
        return this.delegate.projectionFor(typeRef);
    }

    @Override
    public final AnnotationSet adjustAnnotations(AnnotationSet annotations) {
        CommonUtils3.requireNonNullParameter(annotations, "annotations");
        return this.delegate.adjustAnnotations(annotations);
    }

    @Override
    public final boolean shouldApproximate() {
        return this.delegate.shouldApproximate();
    }

    @Override
    public final KotlinType prepareTopLevel(KotlinType topLevelType, Variance position) {
        CommonUtils3.requireNonNullParameter(topLevelType, "topLevelType");
        CommonUtils3.requireNonNullParameter(position, "position");
        return this.delegate.prepareTopLevel(topLevelType, position);
    }
}
