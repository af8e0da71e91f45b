/*
 * Wraps a SimpleType and presents it as a definitely non-null type that is never marked nullable.
 * Asking for a nullable version drops the wrapper and returns the delegate made nullable.
 * Replacing attributes or the delegate builds a fresh wrapper around the changed delegate. refine
 * unwraps the replacement and returns it unchanged unless it is flexible or dynamic; otherwise it
 * makes it, or each bound of a flexible type, non-nullable and wraps the flexible parts again.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public final class DelegatingSimpleType extends SimpleTypeBase implements TypeMarker {

    public final SimpleType delegate;

    @Override
    public final SimpleType getDelegate() {
        return this.delegate;
    }

    @Override
    public final SimpleType makeNullableAsSpecified(boolean nullable) {
        // With false this returns itself, since the type is already non-null; with true the
        // wrapper is removed.
        return nullable ? this.delegate.makeNullableAsSpecified(true) : (SimpleType) this;
    }

    @Override
    public final RouteInfo replaceTypeAttributes(TypeAttributes newAttributes) {
        CommonUtils3.requireNonNullParameter(newAttributes, "newAttributes");
        return new DelegatingSimpleType(this.delegate.replaceAttributes(newAttributes));
    }

    @Override
    public final SimpleType replaceAttributes(TypeAttributes newAttributes) {
        CommonUtils3.requireNonNullParameter(newAttributes, "newAttributes");
        return new DelegatingSimpleType(this.delegate.replaceAttributes(newAttributes));
    }

    @Override
    public final SimpleTypeBase replaceDelegate(SimpleType delegate) {
        return new DelegatingSimpleType(delegate);
    }

    @Override
    public final RouteInfo refine(KotlinType replacement) {
        CommonUtils3.requireNonNullParameter(replacement, "replacement");
        RouteInfo type = replacement.unwrap();
        // A type that is neither flexible nor dynamic is returned as is, without the non-null
        // wrapper.
        if (!TypeUtils.isFlexible(type) && !TypeUtils.isDynamic(type)) {
            return type;

        } else if (type instanceof SimpleType) {
            SimpleType nullable = ((SimpleType) type).makeNullableAsSpecified(false);
            // A simple type reaching here is flexible or dynamic; it is wrapped only when it is
            // flexible.
            nullable = TypeUtils.isFlexible(type) ? new DelegatingSimpleType(nullable) : nullable;
            return (RouteInfo) nullable;

        } else if (type instanceof FlexibleType) {

            FlexibleType flexible = (FlexibleType) type;

            // Each bound is made non-nullable and wrapped on its own test, so one bound can be
            // wrapped while the other is not.
            SimpleType lower = flexible.lowerBound.makeNullableAsSpecified(false);
            lower = TypeUtils.isFlexible(flexible.lowerBound) ? new DelegatingSimpleType(lower) : lower;

            SimpleType upper = flexible.upperBound.makeNullableAsSpecified(false);
            upper = TypeUtils.isFlexible(flexible.upperBound) ? new DelegatingSimpleType(upper) : upper;

            // Rebuilds the flexible type from the new bounds and carries over the origin attached
            // to the unwrapped replacement.
            return (RouteInfo) EnhancedServiceUtil.attachOrigin(UtilityHub.createFlexibleType(lower, upper), EnhancedServiceUtil.unwrapOrigin(type));

        } else {
            // Any other unwrapped kind cannot be refined and stops with IllegalStateException.
            throw new IllegalStateException(("Incorrect type: " + type).toString());
        }
    }

    @Override
    public final boolean isMarkedNullable() {
        return false;
    }

    @Override
    public final boolean isDefinitelyNotNullType() {
        return true;
    }

    public DelegatingSimpleType(SimpleType delegate) {
        super(null);
        this.delegate = delegate;
    }
}
