/*
 * Pairs a Class with an optional name, where an empty name is stored as null. Equality and the
 * hash depend only on the class: two instances with the same class but different names are equal,
 * and the hash is the hash of the class name string.
 */
package unnamed;

import java.io.Serializable;

public final class NamedType implements Serializable {
    private static final long serialVersionUID = 1;
    protected final Class<?> _class;
    protected final int _hashCode;
    protected String _name;

    public NamedType(Class<?> type, String name) {
        this._class = type;
        // Computed once from the class name, which stays consistent with equals because equal
        // instances share the same Class.
        this._hashCode = type.getName().hashCode();
        if (name == null || name.length() == 0) {
            name = null;
        }
        this._name = name;
    }

    public final String getName() {
        return this._name;
    }

    public final Class<?> getType() {
        return this._class;
    }

    public final boolean hasName() {
        return this._name != null;
    }

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (o.getClass() != NamedType.class) {
            return false;
        }
        return this._class == ((NamedType) o)._class;
    }

    public final int hashCode() {
        return this._hashCode;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("[NamedType, class ");
        GlLogger.appendClassName(this._class, sb, ", name: ");
        String name;
        if (this._name == null) {
            name = "null";
        } else {
            StringBuilder sb2 = new StringBuilder("'");
            // A present name is placed between single-quote strings, while a null name is shown as
            // the word null.
            name = MessageFormats.appendPair(this._name, "'", sb2);
        }
        return MessageFormats.appendPair(name, "]", sb);
    }
}
