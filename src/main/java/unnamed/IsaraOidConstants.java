/*
 * Two shared ASN.1 object identifier constants, built once from dotted strings.
 */
package unnamed;

public interface IsaraOidConstants {
    Asn1Element firstOid = new Asn1Element("0.4.0.127.0.15.1.1.13.0");
    Asn1Element secondOid = new Asn1Element("0.4.0.127.0.15.1.1.14.0");
}
