/*
 * RuntimeException that carries a growing text context, printed after the stack trace. withContext
 * wraps a plain exception once and then reuses that same instance, so context lines accumulate in
 * call order.
 */
package unnamed;

import java.io.PrintStream;
import java.io.PrintWriter;

public class ContextualException extends RuntimeException {

    private StringBuffer context;

    /**
     * Throwable.printStackTrace() goes through the PrintStream overload with System.err, so the
     * context is printed there too.
     */
    @Override // java.lang.Throwable
    public final void printStackTrace(PrintStream prntStream) {
        super.printStackTrace(prntStream);
        prntStream.println(this.context);
    }

    @Override // java.lang.Throwable
    public final void printStackTrace(PrintWriter printWriter) {
        super.printStackTrace(printWriter);
        printWriter.println(this.context);
    }

    public ContextualException(String str, Exception exc) {
        // Message is str, else the cause's message, else null; new ContextualException(null,
        // ioException) takes ioException's message.
        super(str == null ? exc != null ? exc.getMessage() : null : str, exc);
        // Wrapping another ContextualException copies its context text into a new buffer with 200
        // characters of extra room.
        if (exc instanceof ContextualException) {
            String previousContext = ((ContextualException) exc).context.toString();
            this.context = new StringBuffer(previousContext.length() + 200);
            this.context.append(previousContext);
            return;
        }
        this.context = new StringBuffer(200);
    }

    public final void appendContext(String str) {
        if (str == null) {
            throw new NullPointerException("str == null");
        }
        this.context.append(str);
        // A newline is added only when missing, so each entry ends on its own line.
        if (!str.endsWith("\n")) {
            this.context.append((char) '\n');
        }
    }

    public static ContextualException withContext(Exception exc, String str) {
        ContextualException contextualException = exc instanceof ContextualException ? (ContextualException) exc : new ContextualException(null, exc);
        contextualException.appendContext(str);
        return contextualException;
    }
}
