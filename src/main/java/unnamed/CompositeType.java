/*
 * Chains two ResourceAdapter instances so they act as one. The boolean queries a and b are true
 * when either adapter's is true. The transforms c and f pass their input through first and then
 * second. The lookup d takes first's non-null answer and falls back to second.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class CompositeType extends ResourceAdapter {
    public static final Companion Companion = new Companion(null);
    public final ResourceAdapter first;
    public final ResourceAdapter second;

    public CompositeType(ResourceAdapter resourceAdapter, ResourceAdapter resourceAdapter2) {
        this.first = resourceAdapter;
        this.second = resourceAdapter2;
    }

    @Override // unnamed.ResourceAdapter
    public final boolean a() {
        // Short-circuits, so second.a() is not called once first.a() returns true; b behaves the
        // same way.
        return this.first.a() || this.second.a();
    }

    @Override // unnamed.ResourceAdapter
    public final boolean b() {
        return this.first.b() || this.second.b();
    }

    @Override // unnamed.ResourceAdapter
    public final dg c(dg annotations) {
        CommonUtils3.requireNonNullParameter(annotations, "annotations");
        // Order matters: second receives the annotations already transformed by first.
        return this.second.c(this.first.c(annotations));
    }

    @Override // unnamed.ResourceAdapter
    public final ChainableResult d(KotlinType typeRef) {
        ChainableResult chainableResult = this.first.d(typeRef);
        // A null from first counts as no answer, and only then is second asked.
        return chainableResult == null ? this.second.d(typeRef) : chainableResult;
    }

    @Override // unnamed.ResourceAdapter
    public final KotlinType f(KotlinType typeRef, wx7 position) {
        CommonUtils3.requireNonNullParameter(typeRef, "topLevelType");
        CommonUtils3.requireNonNullParameter(position, "position");
        // The same position is given to both adapters, and second works on first's output type.
        return this.second.f(this.first.f(typeRef, position), position);
    }
}
