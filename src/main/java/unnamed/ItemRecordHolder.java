/*
 * Holds a MemberKey paired with an int position, both fixed at construction.
 */
package unnamed;

public final class ItemRecordHolder {
    public final MemberKey key;
    public final int position;

    public ItemRecordHolder(final MemberKey memberKey, final int memberPosition) {
        key = memberKey;
        position = memberPosition;
    }
}
