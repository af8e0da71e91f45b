package unnamed;

/**
 * Checks HTTP header names and values before they go into a request: a name must be non-empty
 * printable ASCII without spaces, a value may hold tabs and printable ASCII only.
 */
public final class HeaderValidator {
    private HeaderValidator() {}

    public static void checkName(String name) {
        if (name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c <= ' ' || c >= '\u007f') {
                throw new IllegalArgumentException(String.format("Unexpected char %#04x at %d in header name: %s", (int) c, i, name));
            }
        }
    }

    public static void checkValue(String value, String name) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c != '\t' && (c < ' ' || c >= '\u007f')) {
                throw new IllegalArgumentException(String.format("Unexpected char %#04x at %d in %s value", (int) c, i, name));
            }
        }
    }

    public static void validateName(String name) {
        checkName(name);
    }

    public static void validateValue(String value, String name) {
        checkValue(value, name);
    }
}
