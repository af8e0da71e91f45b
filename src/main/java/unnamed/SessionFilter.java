package unnamed;

/**
 * Picks the transfer sessions that an operation applies to, such as the sessions to close.
 */
public interface SessionFilter {
    boolean matches(TransferSession session);
}
