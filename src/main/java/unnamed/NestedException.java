package unnamed;

/**
 * An exception whose cause is always the nested exception given at construction, never one set
 * later.
 */
public class NestedException extends Exception {

    private static final long serialVersionUID = -7569192289819959253L;

    /**
     * These links form the chain that getCause and toString follow.
     */
    private Exception next; // nest list

    /**
     * Create a new, simple exception.
     *
     * @param message The error or warning message.
     */
    public NestedException(String message) {
        super(message);
        initCause(null);	// Disallow subsequent initCause
    }

    /**
     * Create a new, nested exception.
     *
     * @param message The detail message.
     * @param e The nested exception.
     */
    public NestedException(String message, Exception e) {
        super(message);
        next = e;
        initCause(null);	// Disallow subsequent initCause
    }

    /**
     * Return the cause, which is the next exception in the nest list.
     *
     * @return The cause of this <code>Throwable</code>, or <code>null</code> if the cause is nonexistent.
     */
    @Override
    public final synchronized Throwable getCause() {
        return next;
    }

    /**
     * Get the detailed string presentation.
     *
     * @return The detailed string presentation.
     */
    @Override
    public final synchronized String toString() {
        // Get the detail message of this exceptions
        String msg = super.toString();
        Exception e = this.next;
        // No nested exception, return just the detailed message
        if (e == null) {
            return msg;
        }
        StringBuilder buf = new StringBuilder(msg == null ? "" : msg);
        // Loop through the nest list
        while (e != null) {
            Exception rootException = e;
            buf.append(";\n  nested exception is:\n\t");
            if (rootException instanceof NestedException) {
                buf.append(rootException.getClass().getName());	// system fully qualified name
                msg = rootException.getLocalizedMessage();			// Maybe "null"
                if (msg != null) {
                    buf.append(": ").append(msg);
                }
                e = ((NestedException) rootException).next;
            } else {
                // If this is a native exception (not NestedException)
                // just dump the "toString" output of it
                buf.append(rootException.toString());
                e = null;
            }
        }
        return buf.toString();
    }


}
