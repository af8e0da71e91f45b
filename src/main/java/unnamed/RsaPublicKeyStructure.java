package unnamed;

import java.math.BigInteger;
import java.util.Enumeration;

/**
 * RsaPublicKeyStructure {@code ASN.1}序列对象用于保存一个
 * RSA公钥: <code>
 * <pre>
 *     RSAPublicKey ::= SEQUENCE {
 *          modulus           INTEGER,  -- n
 *          publicExponent    INTEGER   -- e
 *     }
 * </pre>
 * </code>
 */
public final class RsaPublicKeyStructure
        extends AbstractDerEncodable {
    public BigInteger modulus;
    public BigInteger publicExponent;

    public RsaPublicKeyStructure(BigInteger n, BigInteger e) {
        modulus = n;
        publicExponent = e;
    }

    /**
     * Null input gives null. The sequence must hold exactly two INTEGERs, modulus first and
     * exponent second; any other size throws IllegalArgumentException.
     */
    public static RsaPublicKeyStructure getInstance(Asn1Object asn1Obj) {
        if (asn1Obj != null) {
            Asn1Reader asn1Seq = Asn1Reader.getInstance(asn1Obj);
            RsaPublicKeyStructure rsaPublicKeyStructure = new RsaPublicKeyStructure();
            if (asn1Seq.size() != 2) {
                throw new IllegalArgumentException(MiscUtils.appendSize(asn1Seq, new StringBuilder("Bad sequence size: ")));
            }
            Enumeration<?> asn1ObjEnum = asn1Seq.getObjects();
            rsaPublicKeyStructure.modulus = AsnInteger.getInstance(asn1ObjEnum.nextElement()).getValue();
            rsaPublicKeyStructure.publicExponent = AsnInteger.getInstance(asn1ObjEnum.nextElement()).getValue();
            return rsaPublicKeyStructure;
        }
        return null;
    }

    @Override
    public Asn1Object toAsn1Primitive() {
        // Writes the two INTEGERs in the same order getInstance reads them, so encoding then
        // decoding gives back the same key.
        AsnVector asn1Vector = new AsnVector(2);
        asn1Vector.add(new AsnInteger(this.modulus));
        asn1Vector.add(new AsnInteger(this.publicExponent));
        Asn1SequenceWriter sequence = new Asn1SequenceWriter(asn1Vector, 0);
        sequence.cachedLength = -1;
        return sequence;
    }

    public RsaPublicKeyStructure() {
    }
}
