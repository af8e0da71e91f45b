/*
 * Pairs a class with an ApiVersion but identifies the entry by the class alone. equals and
 * hashCode use only type, so entries that differ only in loader are equal and share a hash bucket.
 * toResourcePath builds a class resource path from the binary name. Nested classes keep the '$'
 * that getName returns.
 */
package unnamed;

public final class ClassEntry implements KeyMaterial {
    public static final ClassHelper HELPER = new ClassHelper(null);
    public final Class type;
    public final ApiVersion loader;
    
    public ClassEntry(final Class type, final ApiVersion loader) {
        this.type = type;
        this.loader = loader;
    }

    public final String toResourcePath() {
        return TextUtil.replaceChar(this.type.getName(), '.', '/').concat(".class");
    }

    @Override
    public final boolean equals(final Object o) {
        if (o instanceof ClassEntry) {
            final Class type = ((ClassEntry) o).type;
            if (ObjectUtil.areEqual(this.type, type)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        // Prints the entry's own class name and ": " before the wrapped type.
        CallbackRegistry3.appendClassName(ClassEntry.class, builder, ": ");
        return builder.append(this.type).toString();
    }
}
