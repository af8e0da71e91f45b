/*
 * Implements ValueProvider3 around a HostComponent reference given at construction, which
 * getValue2 null-checks.
 */
package unnamed;

public class OuterRefHolder implements ValueProvider3 {
    public final HostComponent outer;

    @Override
    public final Object getValue2() {
        HostComponentCompanion companion = HostComponent.Companion;
        ParameterChecks.requireNonNull(this.outer, "this$0");
        throw null;
    }

    public OuterRefHolder(HostComponent outer) {
        this.outer = outer;
    }
}
