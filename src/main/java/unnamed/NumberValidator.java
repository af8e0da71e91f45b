package unnamed;

import java.util.regex.Pattern;

/**
 * Whether a text is a plain decimal number (an optional minus sign, digits, and optionally a dot
 * followed by digits), as toSafeDouble checks before converting.
 */
public final class NumberValidator {
    private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");

    private NumberValidator() {
    }

    public static boolean isNumeric(String text) {
        return text != null && NUMBER.matcher(text).matches();
    }
}
