/*
 * Matches transfer sessions whose shared buffer reports a given group id. It prints itself as
 * <groupId> when kind is 1.
 */
package unnamed;

public final class GroupIdFilter implements SessionFilter {
    public final String groupId;
    public final int kind;

    public GroupIdFilter(String str, int i) {
        this.kind = i;
        this.groupId = str;
    }

    @Override // unnamed.SessionFilter
    public boolean matches(TransferSession session) {
        if (session == null) {
            return false;
        }
        // A session without a shared buffer is logged and compared with a null group id, so it
        // never matches.
        SharedBuffer channel = session.sharedBuffer;
        String groupId = null;
        if (channel == null) {
            Logger3.warn("SessionImpl", "getGroupId: channel is null");
        } else {
            groupId = channel.getGroupId();
        }
        // Calls equals on the stored id, so groupId must be non-null when matches runs.
        return this.groupId.equals(groupId);
    }

    @Override
    public String toString() {
        // For example, kind 1 with id "g7" gives "<g7>", while any other kind falls back to
        // Object.toString.
        switch (this.kind) {
            case 1:
                StringBuilder sb = new StringBuilder();
                sb.append('<');
                return MiscUtils.appendStringAndChar(sb, this.groupId, '>');
            default:
                return super.toString();
        }
    }
}
