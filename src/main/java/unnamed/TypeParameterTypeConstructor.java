/*
 * Projection of a type parameter with fixed out variance. Its type is computed by
 * LazyTypeInitializer on the first getOptions call and kept by the lazy holder. Refinement returns
 * this same instance.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.Lazy;

public final class TypeParameterTypeConstructor extends TypeProjectionBase {
    /**
     * Built during field initialization, before typeParameter is assigned. This works only because
     * the initializer runs later, on the first getOptions call.
     */
    public final Object declarationLazy = FileUtils2.createLazy(LazyMode.PUBLICATION, new LazyTypeInitializer(this));
    public final TypeParameterDescriptor typeParameter;

    public TypeParameterTypeConstructor(TypeParameterDescriptor typeParameter) {
        CommonUtils3.requireNonNullParameter(typeParameter, "typeParameter");
        this.typeParameter = typeParameter;
    }

    @Override // unnamed.TypeProjectionBase
    public final Variance getResult() {
        return Variance.OUT_VARIANCE;
    }

    @Override // unnamed.TypeProjectionBase
    public final KotlinType getOptions() {
        // The first call runs the initializer; later calls return the stored type.
        return (KotlinType) ((Lazy) this.declarationLazy).getValue();
    }

    @Override // unnamed.TypeProjectionBase
    public final ChainableResult withOptions(RequestInfo requestInfo) {
        CommonUtils3.requireNonNullParameter(requestInfo, "kotlinTypeRefiner");
        // After the null check the refiner is ignored, because there is nothing to refine.
        return this;
    }

    @Override // unnamed.TypeProjectionBase
    public final boolean isEnabled() {
        return true;
    }
}
