/*
 * Shared comparator that treats two X500Names as equal when their RDN arrays have the same length
 * and each pair at the same index matches under FileUtils3.x500NamesEqual, so the RDN order must
 * agree.
 */
package unnamed;

import org.bouncycastle.asn1.x500.X500Name;

public final class EqualityComparator extends ObjectId {
    public static final EqualityComparator INSTANCE = new EqualityComparator();

    public EqualityComparator() {
    }

    @Override
    public final boolean equalItems(X500Name left, X500Name right) {
        RelativeDistinguishedName[] entries = left.getRDNs();
        RelativeDistinguishedName[] entries2 = right.getRDNs();
        if (entries.length != entries2.length) {
            return false;
        }
        for (int i = 0; i != entries.length; i++) {
            if (!FileUtils3.x500NamesEqual(entries[i], entries2[i])) {
                return false;
            }
        }
        return true;
    }
}
