/*
 * Builds baseOid once, at class load, by chaining the arcs 1, 5 and 1 beneath the root identifier;
 * each element is created with its parent.
 */
package unnamed;

public abstract class CryptlibOidConstants {
    public static final Asn1Element baseOid;

    static {
        Asn1Element root = new Asn1Element("1.3.6.1.4.1.3029");
        Asn1Element first = new Asn1Element("1", root);
        Asn1Element second = new Asn1Element("5", first);
        baseOid = new Asn1Element("1", second);
    }
}
