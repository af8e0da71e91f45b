/*
 * Declares ASN.1 object identifiers under the arc 1.3.6.1.4.1.11591 as interface constants. The
 * fields are set in declaration order when the interface is initialized. Three static helpers,
 * called from field initializers, build parent arcs as throwaway Asn1Element objects before
 * returning, or flagging, the one value that is stored.
 */
package unnamed;

public interface GnuOidConstants {
    public static final Asn1Element OID_11591_12_2 = createOid12();

    // Creates the identifiers of the branch; only the last one is kept.
    static Asn1Element createOid12() {
        new Asn1Element("1.3.6.1.4.1.11591.1");
        new Asn1Element("1.3.6.1.4.1.11591.2");
        new Asn1Element("1.3.6.1.4.1.11591.2.1");
        new Asn1Element("1.3.6.1.4.1.11591.2.1.1");
        new Asn1Element("1.3.6.1.4.1.11591.3");
        new Asn1Element("1.3.6.1.4.1.11591.12");
        return new Asn1Element("1.3.6.1.4.1.11591.12.2");
    }

    public static final Asn1Element OID_11591_13_2 = createOid13();

    // Creates the identifiers of the branch; only the last one is kept.
    static Asn1Element createOid13() {
        new Asn1Element("1.3.6.1.4.1.11591.13");
        return new Asn1Element("1.3.6.1.4.1.11591.13.2");
    }

    /**
     * Children of 13.2 come in three groups, 1 to 4, 21 to 24 and 41 to 44, and each is built
     * directly from its full dotted string.
     */
    public static final Asn1Element OID_11591_13_2_1 = new Asn1Element("1.3.6.1.4.1.11591.13.2.1");
    public static final Asn1Element OID_11591_13_2_2 = new Asn1Element("1.3.6.1.4.1.11591.13.2.2");
    public static final Asn1Element OID_11591_13_2_3 = new Asn1Element("1.3.6.1.4.1.11591.13.2.3");
    public static final Asn1Element OID_11591_13_2_4 = new Asn1Element("1.3.6.1.4.1.11591.13.2.4");
    public static final Asn1Element OID_11591_13_2_21 = new Asn1Element("1.3.6.1.4.1.11591.13.2.21");
    public static final Asn1Element OID_11591_13_2_22 = new Asn1Element("1.3.6.1.4.1.11591.13.2.22");
    public static final Asn1Element OID_11591_13_2_23 = new Asn1Element("1.3.6.1.4.1.11591.13.2.23");
    public static final Asn1Element OID_11591_13_2_24 = new Asn1Element("1.3.6.1.4.1.11591.13.2.24");
    public static final Asn1Element OID_11591_13_2_41 = new Asn1Element("1.3.6.1.4.1.11591.13.2.41");
    public static final Asn1Element OID_11591_13_2_42 = new Asn1Element("1.3.6.1.4.1.11591.13.2.42");
    public static final Asn1Element OID_11591_13_2_43 = new Asn1Element("1.3.6.1.4.1.11591.13.2.43");
    public static final Asn1Element OID_11591_13_2_44 = new Asn1Element("1.3.6.1.4.1.11591.13.2.44");
    /**
     * Always true; its only effect is to run createOids14And15 during interface initialization,
     * after the fields above it have been set.
     */
    public static final boolean OIDS_14_15_CREATED = createOids14And15();

    // Creates further identifiers that are not kept.
    static boolean createOids14And15() {
        new Asn1Element("1.3.6.1.4.1.11591.14");
        new Asn1Element("1.3.6.1.4.1.11591.14.1");
        Asn1Element oid15 = new Asn1Element("1.3.6.1.4.1.11591.15");
        // Unlike the other calls, this passes the .15 element to a two-argument constructor
        // together with the string 1, and the result is not stored.
        new Asn1Element("1", oid15);
        return true;
    }
}
