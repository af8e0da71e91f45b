/*
 * Wraps a simple Kotlin type as its definitely-non-null form, printed as "T & Any". Every copy
 * operation (new attributes, new delegate, substitution) builds a fresh wrapper around the changed
 * inner type and carries the isNullable flag along. The wrapper itself always reports not-null.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

public final class DefinitelyNotNullType extends DelegatingSimpleType implements DefinitelyNotNullMarker, SubstitutableType {

    public static final DefinitelyNotNullTypeCompanion Companion = new DefinitelyNotNullTypeCompanion(null);
    public final SimpleType delegate;
    public final boolean isNullable;

    public DefinitelyNotNullType(SimpleType delegate, boolean isNullable) {
        super(null);
        this.delegate = delegate;
        this.isNullable = isNullable;
    }

    /**
     * Always false, whatever nullability the delegate has.
     */
    @Override
    public final boolean isMarkedNullable() {
        return false;
    }

    @Override
    public final SimpleType makeNullableAsSpecified(boolean nullable) {
        return nullable ? this.delegate.makeNullableAsSpecified(nullable) : this;
    }

    @Override
    public final SimpleType replaceAttributes(TypeAttributes newAttributes) {
        CommonUtils3.checkNotNullParameter(newAttributes, "newAttributes");
        return new DefinitelyNotNullType(this.delegate.replaceAttributes(newAttributes), this.isNullable);
    }

    @Override
    public final SimpleType getDelegate() {
        return this.delegate;
    }

    @Override
    public final DelegatingSimpleType replaceDelegate(SimpleType simpleType) {
        return new DefinitelyNotNullType(simpleType, this.isNullable);
    }

    @Override
    public final RouteInfo substitutionResult(KotlinType replacement) {
        CommonUtils3.checkNotNullParameter(replacement, "replacement");
        // The replacement is unwrapped first, and the stored isNullable flag goes to the factory
        // together with it.
        return DebugLog.makeDefinitelyNotNull(replacement.unwrap(), this.isNullable);
    }

    @Override
    public final String toString() {
        return this.delegate + " & Any";
    }

    /**
     * True when the delegate's constructor descriptor is a type parameter, as for T & Any.
     */
    @Override
    public final boolean isTypeParameter() {
        KotlinType typeRef = this.delegate;
        typeRef.getConstructor();
        return typeRef.getConstructor().getDescriptor() instanceof TypeParameterDescriptor;
    }
}
