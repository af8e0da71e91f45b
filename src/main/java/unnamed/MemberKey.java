/*
 * Key for a member, built from an owner descriptor, a name and a second descriptor whose
 * descriptor string is paired with the name inside a TypeInfoHolder. Equality compares only owner
 * and name, while hashCode combines the name's hash with the owner's descriptor hash.
 */
package unnamed;

/**
 * Identifies a member by its owner type, its name and its type.
 */
public final class MemberKey {
    public final RegisterDescriptor owner;
    public final String name;
    public final TypeInfoHolder descriptor;

    public MemberKey(RegisterDescriptor owner, RegisterDescriptor c,
                String name) {
        // A null c is rejected before any field is set.
        if (c == null) {
            throw new NullPointerException();
        }
        this.owner = owner;
        this.name = name;
        NameAndTypePair desc = new NameAndTypePair(new ConstantLong(name), new ConstantLong(c.descriptor));
        this.descriptor = new TypeInfoHolder(owner.constant, desc);
    }

    @Override public boolean equals(Object other) {
        if (other instanceof MemberKey) {
            MemberKey otherKey = (MemberKey) other;
            return otherKey.owner.equals(owner)
                    && otherKey.name.equals(name);
        }
        return false;
    }

    @Override public int hashCode() {
        return 37 * (name.hashCode())
                + (owner.descriptor.hashCode());
    }

    @Override public String toString() {
        return owner + "." + name;
    }
}
