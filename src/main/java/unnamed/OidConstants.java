/*
 * Shared Asn1Element constants, each built once from a dotted identifier string when the interface
 * is first initialised.
 */
package unnamed;

public interface OidConstants {
    public static final Asn1Element rootOid = createRootOid();
    public static final Asn1Element desCbc = new Asn1Element("1.3.14.3.2.7");
    public static final Asn1Element desOfb = new Asn1Element("1.3.14.3.2.8");
    public static final Asn1Element desCfb = new Asn1Element("1.3.14.3.2.9");
    public static final Asn1Element desEde = new Asn1Element("1.3.14.3.2.17");
    public static final Asn1Element idSha1 = new Asn1Element("1.3.14.3.2.26");
    public static final Asn1Element dsaWithSha1 = new Asn1Element("1.3.14.3.2.27");
    public static final Asn1Element sha1WithRsa = new Asn1Element("1.3.14.3.2.29");
    public static final Asn1Element elGamalAlgorithm = new Asn1Element("1.3.14.7.2.1.1");

    /**
     * rootOid holds the element built from the last string in this method.
     */
    static Asn1Element createRootOid() {
        new Asn1Element("1.3.14.3.2.2");
        new Asn1Element("1.3.14.3.2.3");
        new Asn1Element("1.3.14.3.2.4");
        return new Asn1Element("1.3.14.3.2.6");
    }
}
