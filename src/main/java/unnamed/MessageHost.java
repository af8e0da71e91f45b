package unnamed;

/**
 * The one brain message sender of the app (the "BrainMessageSender" that GlobalInputHandler sends
 * through): each message goes out in a SendMessageToBrainTask that names it as its host.
 */
public final class MessageHost {
    public static final MessageHost INSTANCE = new MessageHost();

    private MessageHost() {
    }
}
