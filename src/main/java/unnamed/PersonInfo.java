/*
 * Immutable value copied field by field from a Builder; Builder(PersonInfo) copies an existing
 * instance so it can be changed and rebuilt. When both uris are null, equality compares label
 * text, key, longLived and enabled; otherwise it compares only the uris.
 */
package unnamed;

import androidx.core.graphics.drawable.IconCompat;

import java.util.Objects;

public class PersonInfo {
    public final boolean enabled;
    public final IconCompat icon;
    public final CharSequence label;
    public final boolean longLived;
    public final String key;
    public final String uri;

    public static class Builder {
        public boolean enabled;
        public IconCompat icon;
        public CharSequence label;
        public boolean longLived;
        public String key;
        public String uri;

        /**
         * Copy constructor: starts the builder with every field of an existing instance.
         */
        public Builder(PersonInfo shortcutInfo2) {
            this.label = shortcutInfo2.label;
            this.icon = shortcutInfo2.icon;
            this.key = shortcutInfo2.key;
            this.uri = shortcutInfo2.uri;
            this.longLived = shortcutInfo2.longLived;
            this.enabled = shortcutInfo2.enabled;
        }

        /**
         * Empty builder: references start null and flags false until assigned.
         */
        public Builder() {
        }
    }

    public PersonInfo(Builder builder) {
        this.label = builder.label;
        this.icon = builder.icon;
        this.key = builder.key;
        this.uri = builder.uri;
        this.longLived = builder.longLived;
        this.enabled = builder.enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof PersonInfo) {
            PersonInfo shortcutInfo2 = (PersonInfo) obj;
            String thisUri = this.uri;
            String otherUri = shortcutInfo2.uri;
            // The uri decides when either side has one. Uris "a" and "a" are equal even if labels
            // differ, and "a" against null is unequal. Labels are compared as strings, so
            // different CharSequence types with the same text match, and a null label equals the
            // text "null".
            return (thisUri == null && otherUri == null) ? Objects.equals(Objects.toString(this.label), Objects.toString(shortcutInfo2.label)) && Objects.equals(this.key, shortcutInfo2.key) && Boolean.valueOf(this.longLived).equals(Boolean.valueOf(shortcutInfo2.longLived)) && Boolean.valueOf(this.enabled).equals(Boolean.valueOf(shortcutInfo2.enabled)) : Objects.equals(thisUri, otherUri);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.uri;
        // Mirrors equals: a non-null uri hashes alone, otherwise the same four fields that equals
        // compares are hashed.
        return str != null ? str.hashCode() : Objects.hash(Objects.toString(this.label), this.key, Boolean.valueOf(this.longLived), Boolean.valueOf(this.enabled));
    }
}
