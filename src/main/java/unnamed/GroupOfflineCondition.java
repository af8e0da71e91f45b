package unnamed;

/**
 * Picks the sessions whose channel belongs to a device group that went offline.
 */
public final class GroupOfflineCondition implements SessionFilter {
    public final String groupId;
    public final int kind;

    public GroupOfflineCondition(String groupId, int kind) {
        this.groupId = groupId;
        this.kind = kind;
    }

    @Override
    public boolean matches(TransferSession session) {
        return session != null && session.sharedBuffer != null && groupId != null
                && groupId.equals(session.sharedBuffer.getGroupId());
    }
}
