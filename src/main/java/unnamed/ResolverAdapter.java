/*
 * A StateTransitionHandler whose only active callback is createState. It returns a
 * NestedResolverVisitor bound to this adapter for the name "b", and null for any other name.
 * withContext always returns null, and every other callback does nothing.
 */
package unnamed;

public class ResolverAdapter implements StateTransitionHandler {
    public final MetadataHeader owner;

    private ResolverAdapter(MetadataHeader metadataHeader) {
        this.owner = metadataHeader;
    }

    /**
     * The int argument is ignored. This constructor is simply the public route to the private one.
     */
    public ResolverAdapter(MetadataHeader metadataHeader, int unused) {
        this(metadataHeader);
    }

    @Override // unnamed.StateTransitionHandler
    public final StateTransitionHandler withContext(ClassId group, Name name) {
        return null;
    }

    @Override // unnamed.StateTransitionHandler
    public final void reset() {
    }

    @Override // unnamed.StateTransitionHandler
    public final void applyValue(Name factory, Object value) {
    }

    @Override // unnamed.StateTransitionHandler
    public final void applyEvent(Name subgroup, MetadataValue typeData) {
    }

    @Override // unnamed.StateTransitionHandler
    public final AnnotationVisitor createState(Name compositeFactory) {
        // The name is compared by its string form, so only an exact, case-sensitive "b" gets a
        // visitor.
        if ("b".equals(compositeFactory.asString())) {
            return new NestedResolverVisitor(this);
        }
        return null;
    }

    @Override // unnamed.StateTransitionHandler
    public final void transferState(Name sub, ClassId group, Name subgroup) {
    }
}
