package unnamed;

/**
 * Constants are created once, in declaration order, when the interface is initialized.
 */
public interface IdentifierConstants {
    Asn1Element oidFirst = new Asn1Element("1.2.410.200004.1.4");
    Asn1Element oidSecond = new Asn1Element("1.2.410.200004.1.7");
    /**
     * Holds only the second of the two elements built in initOidThird.
     */
    Asn1Element oidThird = initOidThird();

    static Asn1Element initOidThird() {
        // The first identifier is created and discarded.
        new Asn1Element("1.2.410.200004.1.15");
        return new Asn1Element("1.2.410.200004.7.1.1.1");
    }

    /**
     * Always true. It exists to run the initializer below.
     */
    boolean flag = initTrailingOid();

    static boolean initTrailingOid() {
        // The identifier is created and discarded.
        new Asn1Element("1.2.840.113549.1.9.16.0.24");
        return true;
    }
}
