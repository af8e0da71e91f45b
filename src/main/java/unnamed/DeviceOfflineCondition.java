package unnamed;

/**
 * Picks the sessions to a peer device that went offline.
 */
public final class DeviceOfflineCondition implements SessionFilter {
    public final String peerDeviceId;

    public DeviceOfflineCondition(String peerDeviceId) {
        this.peerDeviceId = peerDeviceId;
    }

    @Override
    public boolean matches(TransferSession session) {
        return session != null && peerDeviceId != null && peerDeviceId.equals(session.getPeerDeviceId());
    }
}
