package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Log text for exceptions, by exception class name. A name without an entry is logged as is; no
 * entries are registered yet.
 */
public final class ErrorMessages {
    public static final Map<String, String> MESSAGES = new HashMap<>();

    private ErrorMessages() {
    }
}
