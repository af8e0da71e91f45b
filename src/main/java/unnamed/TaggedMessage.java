package unnamed;

/**
 * A tagged message.
 *
 */
public final class TaggedMessage {
    /**
     * Selects the string form: 0 prints tag and message, any other value the default form.
     */
    public final int kind;

    /**
     * Tag.
     */
    public String tag;

    /**
     * Message.
     */
    public String message;

    /**
     * Builds an empty tagged message.
     */
    public TaggedMessage() {
        super();
        this.kind = 0;
    }

    /**
     * Builds a message that keeps the default string form.
     *
     * @param tag tag
     * @param message message
     */
    public TaggedMessage(final String tag, final String message) {
        super();
        this.kind = 1;
        this.tag = tag;
        this.message = message;
    }

    /**
     * The kind field decides the form. For example, tag "net" and message "up" give "<net>: up".
     * The no-arg constructor leaves both fields null, which prints "<null>: null".
     */
    @Override
    public String toString() {
        switch (kind) {
            case 0:
                // '<' is a char, but adding it to the String tag gives text, not a numeric sum.
                return '<' + tag + ">: " + message;
            default:
                return super.toString();
        }
    }

    /**
     * Builds a tagged message.

     * @param logger logger
     * @param messageFormat basic message format
     * @param messageParameters parameters to format
     */
    public TaggedMessage(final Logger logger,
                  final String messageFormat,
                  final Object[] messageParameters) {
        super();
        this.kind = 0;
        this.tag = logger.getTag();
        // Any mismatch between the format and its parameters throws from String.format. If that
        // happens, the object is never built.
        this.message = String.format(messageFormat, messageParameters);
    }
}
