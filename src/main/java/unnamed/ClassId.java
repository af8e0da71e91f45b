/*
 * Names a class by two separate ElementKeys, a package and a relative name, and converts that pair
 * to and from its slash form and its dotted form; equality and hashing use both keys and the local
 * flag.
 */
package unnamed;

/**
 * Identifies a class by its package and its name relative to the package; a nested class has a
 * dotted relative name, "Outer.Inner". Written as a string: "kotlin/collections/Map.Entry".
 */
public final class ClassId {
    public final ElementKey packageFqName;
    public final ElementKey relativeClassName;
    public final boolean local;

    public ClassId(ElementKey packageFqName, ElementKey relativeClassName, boolean local) {
        this.packageFqName = packageFqName;
        this.relativeClassName = relativeClassName;
        this.local = local;
    }

    public ClassId(ElementKey packageFqName, Name topLevelName) {
        // The top-level name becomes a one-segment relative name under ROOT.
        this(packageFqName, ElementKey.ROOT.child(topLevelName), false);
    }

    /** Parses "package/path/Outer.Inner"; a leading '/' is allowed for the root package. */
    public static ClassId fromString(String string) {
        // Only the last slash splits: "kotlin/collections/Map.Entry" gives package
        // "kotlin.collections" and class "Map.Entry", while "Foo" and "/Foo" both give an empty
        // package text.
        int slash = string.lastIndexOf('/');
        String packageName = slash < 0 ? "" : string.substring(0, slash).replace('/', '.');
        String className = slash < 0 ? string : string.substring(slash + 1);
        return new ClassId(new ElementKey(packageName), new ElementKey(className), false);
    }

    public ElementKey getPackageFqName() {
        return packageFqName;
    }

    public ElementKey getRelativeClassName() {
        return relativeClassName;
    }

    public Name getShortClassName() {
        return relativeClassName.shortName();
    }

    public boolean isNestedClass() {
        // "Map.Entry" is nested because its parent "Map" is not the root.
        return !relativeClassName.parent().isRoot();
    }

    /** The class this one is nested in, or null for a top-level class. */
    public ClassId getOuterClassId() {
        ElementKey parent = relativeClassName.parent();
        // The outer id keeps this id's package and local flag.
        return parent.isRoot() ? null : new ClassId(packageFqName, parent, local);
    }

    public ElementKey asSingleFqName() {
        // With the root package the relative name stands alone, so it gets no leading dot.
        return packageFqName.isRoot() ? relativeClassName : new ElementKey(packageFqName.asString() + '.' + relativeClassName.asString());
    }

    public String asQualifiedName() {
        return asSingleFqName().asString();
    }

    public String asString() {
        // The root package is written with a leading slash, which fromString reads back as an
        // empty package.
        return packageFqName.isRoot() ? "/" + relativeClassName.asString()
                : packageFqName.asString().replace('.', '/') + '/' + relativeClassName.asString();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClassId)) {
            return false;
        }
        ClassId that = (ClassId) other;
        return local == that.local && packageFqName.equals(that.packageFqName) && relativeClassName.equals(that.relativeClassName);
    }

    @Override
    public int hashCode() {
        return (packageFqName.hashCode() * 31 + relativeClassName.hashCode()) * 31 + Boolean.hashCode(local);
    }

    @Override
    public String toString() {
        return asString();
    }
}
