/*
 * Type that stands for an ordered list of types; it compares element by element and prints the
 * list in brackets.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Arrays;

public final class TypeList implements Type {
    public final Type[] types;
    public final int hash;

    public TypeList(final Type[] array) {
        CommonUtils3.requireNonNullParameter(array, "types");
        this.types = array;
        // Computed once from the stored array, so the array must not change afterwards, or
        // hashCode will no longer agree with equals.
        this.hash = Arrays.hashCode(array);
    }

    @Override
    public final boolean equals(final Object obj) {
        return obj instanceof TypeList && Arrays.equals(this.types, ((TypeList)obj).types);
    }

    @Override
    public final String getTypeName() {
        // For example, the types A and B print as [A, B].
        return ArgsUtil.joinToString(this.types, ", ", "[", "]", null, 56);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return this.getTypeName();
    }
}
