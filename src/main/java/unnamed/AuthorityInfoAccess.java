package unnamed;

public class AuthorityInfoAccess extends AbstractDerEncodable {
    public AccessEntry[] accessDescriptions;

    @Override
    public final Asn1Object toAsn1Primitive() {
        return new Asn1SequenceWriter(this.accessDescriptions);
    }

    public AuthorityInfoAccess() {
    }

    public AuthorityInfoAccess(AccessEntry description) {
        super();
        this.accessDescriptions = new AccessEntry[]{
                description
        };
    }

    /**
     * Shows only the first entry's access method, so at least one entry must exist.
     */
    @Override
    public final String toString() {
        AccessEntry[] entries = this.accessDescriptions;
        StringBuilder builder = new StringBuilder("AuthorityInformationAccess: Oid(");
        return MessageFormats.appendPair(entries[0].accessMethod.id, ")", builder);
    }
}
