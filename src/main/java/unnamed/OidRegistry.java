/*
 * Interns a fixed set of ASN.1 object identifiers from several constant holders, once, in the
 * static initializer that runs when the class is first initialised. Eleven of the interned
 * elements are kept in public fields; for the rest, only the intern call itself matters. The class
 * has no instance members, and callers read its static fields.
 */
package unnamed;

public abstract class OidRegistry {

    public static final Asn1Element primaryOid;
    public static final Asn1Element secondaryOid;
    public static final Asn1Element tertiaryOid;
    public static final Asn1Element legacyOid;
    public static final Asn1Element hashOid;
    public static final Asn1Element cipherOid;
    public static final Asn1Element macOid;
    public static final Asn1Element keyWrapOid;
    public static final Asn1Element signOid;
    public static final Asn1Element extensionOid;
    public static final Asn1Element agreementOid;

    static {
        // Reading any field first triggers every intern call below, in the written order.
        primaryOid = OidConstants.oidB.intern();
        secondaryOid = CoreOids.oidX4.intern();
        tertiaryOid = CoreOids.oidY4.intern();

        // Built from a literal and interned without keeping the result.
        new Asn1Element("1.3.6.1.4.1.188.7.1.1.2").intern();
        legacyOid = new Asn1Element("1.2.840.113533.7.66.10").intern();

        extensionOid = CipherOids.oidS.intern();
        hashOid = CipherOids.oidCapitalA.intern();
        cipherOid = CipherOids.oidI.intern();
        // Calls whose result is dropped still run at class initialisation; removing them skips
        // their intern step.
        CipherOids.oidX.intern();
        CipherOids.oidF.intern();
        CipherOids.oidN.intern();
        CipherOids.oidW.intern();
        CipherOids.oidE.intern();
        CipherOids.oidM.intern();

        // Kept fields and dropped calls are interleaved, so moving a field assignment also moves
        // where its intern call falls in the sequence.
        macOid = ObjectIdentifiers.OID_1_2_1.intern();
        keyWrapOid = ObjectIdentifiers.OID_1_2_2.intern();
        signOid = ObjectIdentifiers.OID_1_2_3.intern();

        MiscOids.oidE.intern();
        agreementOid = IdentifierConstants.oidFirst.intern();

        CoreOids.oidF5.intern();
        CipherOids.oidV.intern();
        CipherOids.oidCapitalD.intern();
        CipherOids.oidL.intern();

        ObjectIdentifiers.OID_1_2_4.intern();
        ObjectIdentifiers.OID_1_2_5.intern();
        ObjectIdentifiers.OID_1_2_6.intern();
        IdentifierConstants.oidThird.intern();

        MiscOids.oidC.intern();
        MiscOids.oidD.intern();

        ExtendedOids.oidB6.intern();
        ExtendedOids.oidC6.intern();
        ExtendedOids.oidD6.intern();

        OidTriples.oidH.intern();
        OidTriples.oidL.intern();
        OidTriples.oidP.intern();

        OidTriples.oidI.intern();
        OidTriples.oidM.intern();
        OidTriples.oidQ.intern();

        OidTriples.oidJ.intern();
        OidTriples.oidN.intern();
        OidTriples.oidR.intern();

        OidTriples.oidK.intern();
        OidTriples.oidO.intern();
        OidTriples.oidS.intern();

        MiscOids.oidL.intern();
        OidPairs.oidI.intern();
        OidPairs.oidJ.intern();

        Asn1Element oid1 = RootOid.value;
        Asn1Element oid2 = RootOid.value;
        Asn1Element oid3 = RootOid.value;
        Asn1Element oid4 = RootOid.value;

        Asn1Element oid5 = CoreOids.oidSmallY4;
        Asn1Element oid6 = CoreOids.oidSmallY4;
        Asn1Element oid7 = CoreOids.oidSmallY4;


        // Interning continues through the remaining holders after the plain reads above, which
        // intern nothing.
        OidConstants.oidF.intern();

        CipherOids.oidD.intern();
        CipherOids.oidA.intern();
        CipherOids.oidB.intern();
        CipherOids.oidC.intern();

        CoreOids.oidC5.intern();

        MiscOids.oidA.intern();
        OidPairs.oidA.intern();
        OidPairs.oidB.intern();


        TrailingOids.oidB.intern();
        TrailingOids.oidA.intern();
        TrailingOids.oidC.intern();
    }
}
