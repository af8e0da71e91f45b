/*
 * Wraps an array of access entries as an ASN.1 object that encodes as a DER SEQUENCE of those
 * entries. The one-entry constructor builds a one-element array, and the no-argument constructor
 * leaves the array null for the caller to fill.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;

public class AuthorityInfoAccess extends ASN1Object {
    public AccessEntry[] accessDescriptions;

    @Override
    public final ASN1Primitive toASN1Primitive() {
        return new DERSequence(this.accessDescriptions);
    }

    public AuthorityInfoAccess() {
    }

    public AuthorityInfoAccess(AccessEntry description) {
        super();
        this.accessDescriptions = new AccessEntry[]{
                description
        };
    }

    @Override
    public final String toString() {
        // Only the first entry's access method id is shown, so at least one entry must be present;
        // a null or empty array throws here.
        AccessEntry[] entries = this.accessDescriptions;
        StringBuilder builder = new StringBuilder("AuthorityInformationAccess: Oid(");
        return MessageFormats.appendPair(entries[0].accessMethod.id, ")", builder);
    }
}
