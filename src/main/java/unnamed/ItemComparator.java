/*
 * Declares a key function and an equivalence test over X500Name values.
 */
package unnamed;

import org.bouncycastle.asn1.x500.X500Name;

public interface ItemComparator {
    String keyOf(X500Name extensionList);

    boolean isEquivalent(X500Name extensionList, X500Name extensionList2);
}
