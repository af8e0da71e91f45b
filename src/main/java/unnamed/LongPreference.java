/*
 * Immutable pair of a key and a nullable Long value with value equality and a readable toString,
 * such as Preference(key=a, value=5).
 */
package unnamed;

public final class LongPreference {
    public final String key;
    public final Long value;

    public LongPreference(String str, Long l) {
        this.key = str;
        this.value = l;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LongPreference)) {
            return false;
        }
        LongPreference preference = (LongPreference) obj;
        if (!CommonUtils3.equalsNullSafe(this.key, preference.key) || !CommonUtils3.equalsNullSafe(this.value, preference.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Unlike equals, which compares nulls safely, this needs a non-null key; a null value adds
        // 0, so key "a" with a null value hashes to 97 * 31 = 3007.
        int hashCode = this.key.hashCode() * 31;
        Long l = this.value;
        return hashCode + (l == null ? 0 : l.hashCode());
    }

    @Override
    public final String toString() {
        return "Preference(key=" + this.key + ", value=" + this.value + ')';
    }
}
