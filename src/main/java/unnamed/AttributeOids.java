/*
 * Holds shared ASN.1 object identifier constants, some built here from dotted strings and some
 * taken from OidRegistry. Interface fields are implicitly static and final and are set from top to
 * bottom, so each create method runs once during that setup and its return value becomes the
 * field.
 */
package unnamed;

public interface AttributeOids {

    public static final Asn1Element baseOid = new Asn1Element("1.3.6.1.4.1.8301.3.1.3.5.3.2");
    /**
     * Must stay below baseOid, because createBaseSubOids builds child elements under baseOid;
     * declared above it, baseOid would still be null when that method runs.
     */
    public static final Asn1Element baseSubOids = createBaseSubOids();
    public static final Asn1Element extensionOid = new Asn1Element("1.3.6.1.4.1.8301.3.1.3.4.2");
    public static final Asn1Element extensionSubOids = createExtensionSubOids();
    public static final Asn1Element certOid = OidRegistry.certificateOid;
    public static final Asn1Element keyOid = OidRegistry.keyAlgorithmOid;
    public static final Asn1Element signOid = createSignOid();
    public static final Asn1Element hashOid = createHashOid();
    public static final Asn1Element encOid = OidRegistry.encryptionOid;

    /**
     * Called once from the baseSubOids initializer; the value kept is the element built from the
     * dotted string on its last line.
     */
    static Asn1Element createBaseSubOids() {
       Asn1Element
                rd1 = new Asn1Element("1", baseOid);
        Asn1Element rd2 = new Asn1Element("2", baseOid);
        Asn1Element rd3 = new Asn1Element("3", baseOid);
        Asn1Element rd4 = new Asn1Element("4", baseOid);
        Asn1Element rd5 = new Asn1Element("5", baseOid);
         Asn1Element keyRef =
                 new Asn1Element("1.3.6.1.4.1.8301.3.1.3.3");
        Asn1Element kid1 = new Asn1Element("1", keyRef);
        Asn1Element kid2 = new Asn1Element("2", keyRef);
        Asn1Element kid3 = new Asn1Element("3", keyRef);
        Asn1Element kid4 = new Asn1Element("4", keyRef);
        Asn1Element kid5 = new Asn1Element("5", keyRef);
        return new Asn1Element("1.3.6.1.4.1.8301.3.1.3.4.1");
    }

    /**
     * Yields OidRegistry.extensionsOid itself, so extensionSubOids and that registry field are the
     * same instance.
     */
    static Asn1Element createExtensionSubOids() {
        final Asn1Element basicConstraint = new Asn1Element("1.3.6.1.4.1.8301.3.1.3.4.2.1");
        final Asn1Element keyUsage = new Asn1Element("1.3.6.1.4.1.8301.3.1.3.4.2.2");
        final Asn1Element crlDist = new Asn1Element("1.3.6.1.4.1.8301.3.1.3.4.2.3");
        return OidRegistry.extensionsOid;
    }

    /**
     * Yields OidRegistry.signatureOid itself, read while signOid is being set.
     */
    static Asn1Element createSignOid() {
        Asn1Element sha1WithEcDsa = OidRegistry.rootOid;
        Asn1Element sha224WithEcDsa = OidRegistry.rootOid;
        Asn1Element sha256WithEcDsa = OidRegistry.rootOid;
        Asn1Element sha384WithEcDsa = OidRegistry.rootOid;
        return OidRegistry.signatureOid;
    }

    /**
     * Yields OidRegistry.hashAlgorithmOid itself, read while hashOid is being set.
     */
    static Asn1Element createHashOid() {
         Asn1Element sha1 = OidRegistry.rootOid;
         Asn1Element sha224 = OidRegistry.rootOid;
         Asn1Element sha256 = OidRegistry.rootOid;
         Asn1Element sha384 = OidRegistry.rootOid;
         return OidRegistry.hashAlgorithmOid;
    }
}
