/*
 * Holds an RSA public key as its modulus and public exponent and converts between that pair and an
 * ASN.1 sequence of two integers. getInstance parses such a sequence, and toASN1Primitive builds
 * the DER form in the same order, modulus first.
 */
package unnamed;

import java.math.BigInteger;
import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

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
        extends ASN1Object {
    public BigInteger modulus;
    public BigInteger publicExponent;

    public RsaPublicKeyStructure(BigInteger n, BigInteger e) {
        modulus = n;
        publicExponent = e;
    }

    /**
     * Returns null for null input; otherwise the input must be a sequence of exactly two integers,
     * read in order as modulus then exponent, and a different element count throws
     * IllegalArgumentException.
     */
    public static RsaPublicKeyStructure getInstance(ASN1Primitive asn1Obj) {
        if (asn1Obj != null) {
            ASN1Sequence asn1Seq = ASN1Sequence.getInstance(asn1Obj);
            RsaPublicKeyStructure rsaPublicKeyStructure = new RsaPublicKeyStructure();
            if (asn1Seq.size() != 2) {
                throw new IllegalArgumentException(MiscUtils.appendSize(asn1Seq, new StringBuilder("Bad sequence size: ")));
            }
            Enumeration<?> asn1ObjEnum = asn1Seq.getObjects();
            rsaPublicKeyStructure.modulus = ASN1Integer.getInstance(asn1ObjEnum.nextElement()).getValue();
            rsaPublicKeyStructure.publicExponent = ASN1Integer.getInstance(asn1ObjEnum.nextElement()).getValue();
            return rsaPublicKeyStructure;
        }
        return null;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        // For n = 3233 and e = 17 this produces SEQUENCE { INTEGER 3233, INTEGER 17 }, the same
        // layout getInstance reads back.
        ASN1EncodableVector asn1Vector = new ASN1EncodableVector(2);
        asn1Vector.add(new ASN1Integer(this.modulus));
        asn1Vector.add(new ASN1Integer(this.publicExponent));
        DERSequence sequence = new DERSequence(asn1Vector);
        return sequence;
    }

    /**
     * Leaves both fields null; getInstance fills them right after construction.
     */
    public RsaPublicKeyStructure() {
    }
}
