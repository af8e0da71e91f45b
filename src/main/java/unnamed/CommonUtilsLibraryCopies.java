package unnamed;

import org.bouncycastle.asn1.x500.X500Name;

// A piece of library internals that was copied into CommonUtils: Bouncy Castle's X.500 name
// style comparison (two names are equal when their RDNs match, in order or reversed). Its types
// are the library's internal ASN.1 classes, which the app's code does not build, and nothing in
// the app compares names this way, so this file stays out of the build (see README).

public abstract class CommonUtilsLibraryCopies implements ItemComparator {
    @Override
    public boolean isEquivalent(X500Name extensionList, X500Name extensionList2) {
        RelativeDistinguishedName[] entries = extensionList.getRDNs();
        RelativeDistinguishedName[] entries2 = extensionList2.getRDNs();
        // Lists of different lengths never match.
        if (entries.length != entries2.length) {
            return false;
        }
        if (entries.length == 0) {
            return true;
        }
        // Components in reversed order are matched from the end of the second list.
        boolean matchesName = (entries[0].getFirst() == null || entries2[0].getFirst() == null) ? false : true ^ entries[0].getFirst().algorithm.equals(entries2[0].getFirst().algorithm);
        for (int i = 0; i != entries.length; i++) {
            RelativeDistinguishedName itemSequence2 = entries[i];
            if (matchesName) {
                int length = entries2.length - 1;
                while (true) {
                    if (length >= 0) {
                        if (entries2[length] == null || !FileUtils3.x500NamesEqual(itemSequence2, entries2[length])) {
                            length--;
                        } else {
                            // A matched slot is nulled so each entry of the second list pairs with
                            // at most one entry of the first. This writes into the array that
                            // getEntries() returned.
                            entries2[length] = null;
                            break;
                        }
                    } else {
                        return false;
                    }
                }
            } else {
                int i2 = 0;
                while (true) {
                    if (i2 != entries2.length) {
                        if (entries2[i2] == null || !FileUtils3.x500NamesEqual(itemSequence2, entries2[i2])) {
                            i2++;
                        } else {
                            entries2[i2] = null;
                            break;
                        }
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
