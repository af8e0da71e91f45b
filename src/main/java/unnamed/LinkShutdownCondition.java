package unnamed;

/**
 * Picks the sessions to a peer device that ran over a link of the given route type, after that
 * link shut down.
 */
public final class LinkShutdownCondition implements SessionFilter {
    public final String peerDeviceId;
    public final int routeType;

    public LinkShutdownCondition(String peerDeviceId, int routeType) {
        this.peerDeviceId = peerDeviceId;
        this.routeType = routeType;
    }

    @Override
    public boolean matches(TransferSession session) {
        return session != null && peerDeviceId != null && peerDeviceId.equals(session.getPeerDeviceId())
                && session.getRouteType() == routeType;
    }
}
