/*
 * Declares ASN.1 identifier constants whose initializers run when the interface is first
 * initialized. Those initializers create and intern identifiers as a side effect, and two of them
 * go through static helpers that return a single value.
 */
package unnamed;

public interface PkixOids {
    Asn1Element DIRECTORY_ATTRIBUTE_OIDS = createDirectoryAttributeOids();

    // Interns the directory attribute identifiers; the field keeps the last one.
    static Asn1Element createDirectoryAttributeOids() {
        new Asn1Element("2.5.4.3").intern();
        new Asn1Element("2.5.4.6").intern();
        new Asn1Element("2.5.4.7").intern();
        new Asn1Element("2.5.4.8").intern();
        new Asn1Element("2.5.4.10").intern();
        new Asn1Element("2.5.4.11").intern();
        return new Asn1Element("2.5.4.20").intern();
    }

    Asn1Element NAME_OID = new Asn1Element("2.5.4.41").intern();
    Asn1Element ORGANIZATION_IDENTIFIER_OID = new Asn1Element("2.5.4.97").intern();
    Asn1Element HASH_ALGORITHM_OIDS = createHashAlgorithmOids();

    // Interns the algorithm identifiers; the field keeps the last one.
    static Asn1Element createHashAlgorithmOids() {
        new Asn1Element("1.3.14.3.2.26").intern();
        new Asn1Element("1.3.36.3.2.1").intern();
        new Asn1Element("1.3.36.3.3.1.2").intern();
        return new Asn1Element("2.5.8.1.1").intern();
    }

    boolean initialized = registerPkixOids();

    static boolean registerPkixOids() {
        // Identifiers built on oidPKIX receive it as the second constructor argument. Only the two
        // built on pkix_authority are interned; the rest are created without interning.
        Asn1Element oidPKIX = new Asn1Element("1.3.6.1.5.5.7");
        new Asn1Element("6.30", oidPKIX);
        new Asn1Element("6.31", oidPKIX);
        new Asn1Element("6.32", oidPKIX);
        new Asn1Element("6.33", oidPKIX);
        new Asn1Element("1", oidPKIX);
        new Asn1Element("2.5.29");
        Asn1Element pkix_authority = new Asn1Element("48", oidPKIX);
        new Asn1Element("2", pkix_authority).intern();
        new Asn1Element("1", pkix_authority).intern();
        new Asn1Element("1.2.840.113533.7.66.13");
        // Returning true gives the initialized field a value, while the calls above run during
        // interface initialization.
        return true;
    }
}
