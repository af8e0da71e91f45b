package unnamed;

import java.util.regex.Pattern;

/**
 * Holds a flags constant, DEFAULT_FLAGS, that is set to 0.
 */
public abstract class PlaceholderPattern {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        Pattern.compile("\\$\\{(.*?)\\}");
    }
}
