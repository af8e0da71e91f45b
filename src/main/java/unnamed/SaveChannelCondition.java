package unnamed;

/**
 * Picks the sessions of one channel listener, which the data bus asks to close to save power.
 */
public final class SaveChannelCondition implements SessionFilter {
    public final NearbySessionListener listener;

    public SaveChannelCondition(NearbySessionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean matches(TransferSession session) {
        return session != null && listener != null && session.sessionListener == listener.sessionListener;
    }
}
