package unnamed;

import java.io.IOException;
import java.util.LinkedList;

/**
 * A JSON value that cannot be mapped to or from a Java value. It keeps the path of array
 * indexes or field names, innermost last, that led to the failure, and shows it in its message.
 */
public class MappingException extends IOException {
    private static final long serialVersionUID = 1L;

    /** The parser or generator that was at work, if any. */
    protected final transient Object processor;
    protected final LinkedList<String> path = new LinkedList<>();

    public MappingException(Object processor, String message) {
        this(processor, message, null);
    }

    public MappingException(Object processor, String message, Throwable cause) {
        super(message, cause);
        this.processor = processor;
    }

    /** Wraps src (unless it already is one) and records the index within from. */
    public static MappingException wrapWithPath(Throwable src, Object from, int index) {
        MappingException result;
        if (src instanceof MappingException) {
            result = (MappingException) src;
        } else {
            String message = src.getMessage();
            if (message == null || message.isEmpty()) {
                message = "(was " + src.getClass().getName() + ")";
            }
            result = new MappingException(null, message, src);
        }
        result.prependPath(from, index);
        return result;
    }

    public static MappingException wrapWithIndex(Throwable src, Object from, int index) {
        return wrapWithPath(src, from, index);
    }

    public static MappingException wrapWithPath(Throwable src, Object from, String fieldName) {
        MappingException result = src instanceof MappingException ? (MappingException) src
                : new MappingException(null, String.valueOf(src.getMessage()), src);
        result.path.addFirst(describe(from) + "[\"" + fieldName + "\"]");
        return result;
    }

    public void prependPath(Object from, int index) {
        path.addFirst(describe(from) + "[" + index + "]");
    }

    private static String describe(Object from) {
        if (from == null) {
            return "UNKNOWN";
        }
        Class<?> type = from instanceof Class ? (Class<?>) from : from.getClass();
        return type.getSimpleName();
    }

    public String getOriginalMessage() {
        return super.getMessage();
    }

    @Override
    public String getMessage() {
        String message = super.getMessage();
        if (path.isEmpty()) {
            return message;
        }
        StringBuilder builder = new StringBuilder(message == null ? "N/A" : message).append(" (through reference chain: ");
        for (int i = 0; i < path.size(); i++) {
            if (i > 0) {
                builder.append("->");
            }
            builder.append(path.get(i));
        }
        return builder.append(')').toString();
    }
}
