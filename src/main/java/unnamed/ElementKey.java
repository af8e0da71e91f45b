/*
 * Wraps a dotted qualified name and derives its parent, children and short name by splitting the
 * string at its last dot. The empty string is the root, which parent and shortName reject.
 * Equality and hash go by the name string alone, so two keys built apart for the same name match.
 */
package unnamed;

/**
 * A fully qualified name such as "kotlin.collections.List"; the empty name is the root.
 */
public final class ElementKey {
    public static final ElementKey ROOT = new ElementKey("");

    public final String fqName;

    public ElementKey(String fqName) {
        if (fqName == null) {
            throw new NullPointerException("fqName");
        }
        this.fqName = fqName;
    }

    public boolean isRoot() {
        return fqName.isEmpty();
    }

    /** The name without its last segment; the root has no parent. */
    public ElementKey parent() {
        if (isRoot()) {
            throw new IllegalStateException("root");
        }
        int dot = fqName.lastIndexOf('.');
        // For example, "kotlin.collections.List" gives "kotlin.collections", while a name with no
        // dot, such as "kotlin", gives ROOT.
        return dot < 0 ? ROOT : new ElementKey(fqName.substring(0, dot));
    }

    public ElementKey child(Name name) {
        // A child of the root takes no leading dot: the root's child "kotlin" is "kotlin", not
        // ".kotlin".
        return new ElementKey(isRoot() ? name.asString() : fqName + '.' + name.asString());
    }

    public Name shortName() {
        if (isRoot()) {
            throw new IllegalStateException("root");
        }
        // With no dot, lastIndexOf gives -1, so the substring starts at 0 and the whole name is
        // returned.
        return Name.ofString(fqName.substring(fqName.lastIndexOf('.') + 1));
    }

    public String asString() {
        return fqName;
    }

    public String asQualifiedName() {
        return fqName;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof ElementKey && fqName.equals(((ElementKey) other).fqName));
    }

    @Override
    public int hashCode() {
        return fqName.hashCode();
    }

    @Override
    public String toString() {
        return isRoot() ? "<root>" : fqName;
    }
}
