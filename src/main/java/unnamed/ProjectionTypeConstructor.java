/*
 * Type constructor built around a single projection, whose variance decides its only supertype: an
 * OUT_VARIANCE projection gives the projection's getOptions() type, and any other variance gives
 * the built-ins' default type. It has no type parameters and no declaration descriptor, and it is
 * not denotable. Its built-ins are looked up through the containing module of the projection's
 * getOptions() value. newTypeConstructor is a slot that is only written through its setter here.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class ProjectionTypeConstructor implements FlowSource {
    public TypeConstructor newTypeConstructor;
    public final ChainableResult projection;

    public ProjectionTypeConstructor(ChainableResult projection) {
        NullChecks.requireNonNullParameter(projection, "projection");
        this.projection = projection;
        if (getFlow().getResult() == Variance.INVARIANT) {
            return;
        }
    }

    @Override
    public final ChainableResult getFlow() {
        return this.projection;
    }

    @Override
    public final StateNode getDeclarationDescriptor() {
        return null;
    }

    @Override
    public final boolean isDenotable() {
        return false;
    }

    @Override
    public final Collection getSupertypes() {
        KotlinType supertype;
        if (this.projection.getResult() == Variance.OUT_VARIANCE) {
            supertype = getFlow().getOptions();
        } else {
            supertype = getBuiltIns().getDefaultType();
        }
        // Rejects a null from either source, so a non-null result is always a one-element list.
        NullChecks.requireNonNull(supertype);
        return (Collection) EnhancedServiceUtil.singletonListOf(supertype);
    }

    @Override
    public final List getParameters() {
        return EmptyCollections.EMPTY_LIST;
    }

    @Override
    public final BuiltInsProvider getBuiltIns() {
        // Resolved again on each call; a null result fails under the name getBuiltIns(...).
        BuiltInsProvider builtIns = this.projection.getOptions().getContainingModule().getBuiltIns();
        NullChecks.requireNonNullNamed(builtIns, "getBuiltIns(...)");
        return builtIns;
    }

    public final void setNewTypeConstructor(TypeConstructor typeConstructor) {
        this.newTypeConstructor = typeConstructor;
    }

    @Override
    public final String toString() {
        return "CapturedTypeConstructor(" + this.projection + ')';
    }
}
