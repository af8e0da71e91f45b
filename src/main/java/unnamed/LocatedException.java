package unnamed;

import java.io.IOException;

/**
 * Base exception that can carry the location in the input where the problem occurred.
 */
public abstract class LocatedException extends IOException {
    /**
     * A fixed ID keeps serialized instances readable even when the class changes.
     */
    static final long serialVersionUID = 123;

    /**
     * Location information when available.
     */
    protected InputLocation _location;

    /**
     * Constructor that indicates that source location information is not
     * known.
     */
    public LocatedException(String msg) {
        super(msg);
    }

    public LocatedException(String msg, InputLocation loc, Throwable rootCause) {
        super(msg);
        // The cause is set only when given; once set, a later initCause call throws
        // IllegalStateException.
        if (rootCause != null) {
            initCause(rootCause);
        }
        _location = loc;
    }

    /**
     * Implemented by sub-classes to return an object associated with this exception.
     *
     * @return Object associated with this exception, if any; {@code null} if not
     */
    public abstract Object getSourceValue();

    /**
     * Returns the exception message (super's message) without qualifications.
     *
     * @return Raw message for this exception.
     */
    public final String getRawMessage() {
        // Bypasses the overridden getMessage, so neither detail nor location is added.
        return super.getMessage();
    }

    /**
     * Optional method sub-classes can override to add sub-class specific details
     * after standard message, but before location information.
     * Base implementation returns null to denote that nothing is added.
     *
     * @return Additional detail to add after initial message, and before location, if not null; null for none
     */
    public String getDetail() {
        return null;
    }

    /**
     * Returns description of the error: the message, followed by the detail
     * and the location if they are available.
     */
    public String getMessage() {
        String msgBase = super.getMessage();
        // A null message becomes "N/A" so the result is never null.
        if (msgBase == null) msgBase = "N/A";
        InputLocation loc = this._location;
        String msg = getDetail();
        // With neither detail nor location, the base message is returned unchanged. Example:
        // message "bad", detail null, location L gives "bad\n at " followed by L's toString.
        // Detail is appended with no separator.
        if ((loc != null) || (msg != null)) {
            StringBuilder sb = MessageFormats.newBuilderWithCapacity(100, msgBase);
            if (msg != null) sb.append(msg);
            if (loc != null) sb.append("\n at ").append(loc.toString());
            msgBase = sb.toString();
        }
        return msgBase;
    }

    /**
     * Returns the class name followed by {@link #getMessage}.
     *
     * @return Full description of the exception.
     */
    public String toString() {
        // Uses the decorated message, so detail and location are included.
        return getClass().getName() + ": " + getMessage();
    }
}
