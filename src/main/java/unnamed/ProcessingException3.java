/*
 * An exception carrying a message, and optionally a cause, passed straight to
 * BaseProcessingException.
 */
package unnamed;

public final class ProcessingException3 extends BaseProcessingException {

    public ProcessingException3(String msg) {
        super(msg);
    }

    public ProcessingException3(String msg, Exception e) {
        super(msg, e);
    }
}
