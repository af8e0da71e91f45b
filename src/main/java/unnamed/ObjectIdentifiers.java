/*
 * Holds six fixed ASN.1 object identifiers as shared constants. Interface fields are implicitly
 * public, static and final, so callers read them directly.
 */
package unnamed;

public interface ObjectIdentifiers {
    static final Asn1Element OID_1_2_1 = new Asn1Element("1.2.392.200011.61.1.1.1.2");
    static final Asn1Element OID_1_2_2 = new Asn1Element("1.2.392.200011.61.1.1.1.3");
    static final Asn1Element OID_1_2_3 = new Asn1Element("1.2.392.200011.61.1.1.1.4");
    static final Asn1Element OID_1_2_4 = new Asn1Element("1.2.392.200011.61.1.1.3.2");
    static final Asn1Element OID_1_2_5 = new Asn1Element("1.2.392.200011.61.1.1.3.3");
    static final Asn1Element OID_1_2_6 = new Asn1Element("1.2.392.200011.61.1.1.3.4");
}
