/*
 * Wraps another ResourceAdapter and forwards every query to it unchanged, first checking non-null
 * parameters with CommonUtils3.requireNonNullParameter. Subclasses can override the two non-final
 * methods, approximateCapturedTypes and get, to change those answers while the rest keep
 * delegating.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public class DelegatingTypeSubstitution extends ResourceAdapter {
    public final ResourceAdapter delegate;

    /**
     * The wrapped adapter is checked as a required parameter named substitution and kept for the
     * object's lifetime.
     */
    public DelegatingTypeSubstitution(ResourceAdapter resourceAdapter) {
        CommonUtils3.requireNonNullParameter(resourceAdapter, "substitution");
        this.delegate = resourceAdapter;
    }

    @Override // unnamed.ResourceAdapter
    public boolean approximateCapturedTypes() {
        return this.delegate.approximateCapturedTypes();
    }

    @Override // unnamed.ResourceAdapter
    public final boolean approximatesContravariantCapturedTypes() {
        return this.delegate.approximatesContravariantCapturedTypes();
    }

    @Override // unnamed.ResourceAdapter
    public ChainableResult get(KotlinType typeRef) {
        return this.delegate.get(typeRef);
    }

    @Override // unnamed.ResourceAdapter
    public final AnnotationSet filterAnnotations(AnnotationSet annotations) {
        CommonUtils3.requireNonNullParameter(annotations, "annotations");
        return this.delegate.filterAnnotations(annotations);
    }

    @Override // unnamed.ResourceAdapter
    public final boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    @Override // unnamed.ResourceAdapter
    public final KotlinType prepareTopLevelType(KotlinType topLevelType, Variance position) {
        CommonUtils3.requireNonNullParameter(topLevelType, "topLevelType");
        CommonUtils3.requireNonNullParameter(position, "position");
        return this.delegate.prepareTopLevelType(topLevelType, position);
    }
}
