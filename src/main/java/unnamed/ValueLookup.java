package unnamed;

/**
 * Looks up the object id info of a member and refines it with the
 * member's reference info.
 */
public class ValueLookup implements MemberFunction {
    public final PropertyInfoHolder owner;

    public ValueLookup(PropertyInfoHolder owner) {
        this.owner = owner;
    }

    /**
     * Returns the refined object id info of the member, or null if it has none.
     */
    @Override
    public final Object convert(MemberInfo input) {
        // Reference info is looked up only when id info exists. Otherwise null is returned.
        IdReferenceInfo oii = owner.introspector.findIdInfo(input);
        if (oii != null) {
            oii = owner.introspector.findReferenceInfo(input, oii);
        }
        return oii;
    }
}
