package unnamed;

/**
 * A simple name of a declaration. A special name stands for something without a name in the
 * source and is written in angle brackets, like "<init>".
 */
public final class Name implements Comparable<Name> {
    public final String name;
    public final boolean isSpecial;

    private Name(String name, boolean isSpecial) {
        this.name = name;
        this.isSpecial = isSpecial;
    }

    public static Name identifier(String name) {
        if (name.startsWith("<")) {
            throw new IllegalArgumentException("Not an identifier: " + name);
        }
        return new Name(name, false);
    }

    public static Name special(String name) {
        if (!name.startsWith("<")) {
            throw new IllegalArgumentException("special name must start with '<': " + name);
        }
        return new Name(name, true);
    }

    /** A special name when the text starts with '<', an identifier otherwise. */
    public static Name ofString(String name) {
        return name.startsWith("<") ? special(name) : identifier(name);
    }

    /** True for a non-empty identifier without '.', '/' or '<'. */
    public static boolean isValid(String name) {
        if (name == null || name.isEmpty() || name.startsWith("<")) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c == '.' || c == '/' || c == '\\') {
                return false;
            }
        }
        return true;
    }

    public String asString() {
        return name;
    }

    public String getIdentifier() {
        if (isSpecial) {
            throw new IllegalStateException("not identifier: " + this);
        }
        return name;
    }

    public boolean isSpecial() {
        return isSpecial;
    }

    @Override
    public int compareTo(Name other) {
        return name.compareTo(other.name);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Name)) {
            return false;
        }
        Name that = (Name) other;
        return isSpecial == that.isSpecial && name.equals(that.name);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + (isSpecial ? 1 : 0);
    }

    @Override
    public String toString() {
        return name;
    }
}
