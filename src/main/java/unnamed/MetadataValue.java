/*
 * Equality compares both the class id and the dimension count, and the hash combines them as the
 * class id hash times 31 plus the dimension hash.
 */
package unnamed;

/**
 * A class reference together with the number of array levels around it.
 */
public final class MetadataValue {
    public final ClassIdentifier classId;
    public final int dimensions;

    public MetadataValue(ClassIdentifier classId, int dimensions) {
            super();
    this.classId = classId;
    this.dimensions = dimensions;
        }

    @Override
public boolean equals(Object other) {
            if (this == other) {
            return true;
        } else if (!(other instanceof MetadataValue)) {
            return false;
        } else {
                MetadataValue data = (MetadataValue)other;
                if (!CommonUtils3.equalsNullSafe(this.classId, data.classId)) {
                return false;
            } else if (this.dimensions != data.dimensions) {
                return false;
            } else {
            return true;
        }
    }
    }

    @Override
public int hashCode() {
            // Integer.hashCode returns the int itself, so a class id hash h with 2 dimensions
            // gives h*31 + 2.
            int result = this.classId.hashCode() * 31 + Integer.hashCode(this.dimensions);
        return result;
    }

    @Override
public String toString() {
            StringBuilder builder = new StringBuilder();

    // Example: class id Foo with 2 dimensions prints kotlin/Array<kotlin/Array<Foo>>; with 0
    // dimensions both loops are skipped and only Foo prints.
    for (int i = 0; i < this.dimensions; ++i) {
            builder.append("kotlin/Array<");
        }

            builder.append((Object)this.classId);

    for (int i = 0; i < this.dimensions; ++i) {
            builder.append(">");
        }

            String result = builder.toString();
            CommonUtils3.requireNonNullNamed(result, "toString(...)");
    return result;
    }
}
