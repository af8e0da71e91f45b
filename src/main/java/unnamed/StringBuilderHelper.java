package unnamed;

/**
 * Builder helpers for log and file-name texts: each appends its parts in the order that the text
 * reads and hands back the builder.
 */
public abstract class StringBuilderHelper {
    public static StringBuilder startWith(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /** (3, 7, " - ", " / ", sb) appends "3 - 7 / ". */
    public static StringBuilder appendWithSeparators(int first, int second, String separator, String separator2, StringBuilder sb) {
        return sb.append(first).append(separator).append(second).append(separator2);
    }

    /** ("key: ", 1, "name", " state: ", " set: ") gives "key: name state: 1 set: ". */
    public static StringBuilder concat(String prefix, int value, String name, String label, String suffix) {
        return new StringBuilder(prefix).append(name).append(label).append(value).append(suffix);
    }
}
