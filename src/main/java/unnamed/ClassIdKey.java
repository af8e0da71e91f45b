/*
 * Pairs a required class id with an optional parent metadata for use as a key. Equality and
 * hashCode both depend only on the class id, so two keys that differ only in their parent count as
 * the same key.
 */
package unnamed;

public final class ClassIdKey {
    public final ClassId classId;
    public final ClassMetadata parent;

    public ClassIdKey(ClassId classId, ClassMetadata parentOrNull) {
        CommonUtils3.requireNonNullParameter(classId, "classId");
        this.classId = classId;
        this.parent = parentOrNull;
    }

    @Override
    public final boolean equals(Object obj) {
        ClassIdKey javaClassId = (obj instanceof ClassIdKey ? (ClassIdKey) obj : null);
        if (javaClassId != null) {
            return CommonUtils3.equalsNullSafe(this.classId, javaClassId.classId);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.classId.hashCode();
    }
}
