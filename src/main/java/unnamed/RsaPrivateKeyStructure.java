/*
 * Represents an RSA private key in the PKCS#1 RSAPrivateKey layout: a version, the modulus and
 * exponents, both primes, the two CRT exponents, the coefficient and optional extra prime
 * information. getInstance parses an ASN.1 sequence into the fields in that fixed order, and
 * toASN1Primitive writes them back in the same order as a DER sequence, so a parsed key re-encodes
 * with the same element order.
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

public final class RsaPrivateKeyStructure extends ASN1Object {
    public ASN1Sequence otherPrimeInfos;
    public BigInteger version;
    public BigInteger modulus;
    public BigInteger publicExponent;
    public BigInteger privateExponent;
    public BigInteger prime1;
    public BigInteger prime2;
    public BigInteger exponent1;
    public BigInteger exponent2;
    public BigInteger coefficient;

    /**
     * Builds a two-prime key: version is fixed at 0 and no extra prime information is kept.
     */
    public RsaPrivateKeyStructure(BigInteger modulus, BigInteger publicExponent, BigInteger privateExponent, BigInteger prime1, BigInteger prime2, BigInteger exponent1, BigInteger exponent2,
            BigInteger coefficient) {
        this.otherPrimeInfos = null;
        this.version = BigInteger.valueOf(0L);
        this.modulus = modulus;
        this.publicExponent = publicExponent;
        this.privateExponent = privateExponent;
        this.prime1 = prime1;
        this.prime2 = prime2;
        this.exponent1 = exponent1;
        this.exponent2 = exponent2;
        this.coefficient = coefficient;
    }

    /**
     * An existing instance is returned as is and null gives null; anything else must convert to an
     * ASN1Sequence.
     */
    public static RsaPrivateKeyStructure getInstance(Object obj) {
        if (obj instanceof RsaPrivateKeyStructure) {
            return (RsaPrivateKeyStructure) obj;
        }
        if (obj == null) {
            return null;
        }
        ASN1Sequence sequence = ASN1Sequence.getInstance(obj);
        RsaPrivateKeyStructure rsaPrivateKeyStructure = new RsaPrivateKeyStructure();
        rsaPrivateKeyStructure.otherPrimeInfos = null;
        Enumeration objects = sequence.getObjects();
        // Elements are consumed strictly in order; a shorter sequence or an element that is not an
        // ASN1Integer makes nextElement or the cast throw before any key is returned.
        ASN1Integer asnInteger = (ASN1Integer) objects.nextElement();
        int versionValue = asnInteger.intValueExact();
        // Only versions 0 and 1 are accepted; version 1 is allowed with or without the extra prime
        // entry.
        if (versionValue < 0 || versionValue > 1) {
            throw new IllegalArgumentException("wrong version for RSA private key");
        }
        rsaPrivateKeyStructure.version = asnInteger.getValue();
        rsaPrivateKeyStructure.modulus = ((ASN1Integer) objects.nextElement()).getValue();
        rsaPrivateKeyStructure.publicExponent = ((ASN1Integer) objects.nextElement()).getValue();
        rsaPrivateKeyStructure.privateExponent = ((ASN1Integer) objects.nextElement()).getValue();
        rsaPrivateKeyStructure.prime1 = ((ASN1Integer) objects.nextElement()).getValue();
        rsaPrivateKeyStructure.prime2 = ((ASN1Integer) objects.nextElement()).getValue();
        rsaPrivateKeyStructure.exponent1 = ((ASN1Integer) objects.nextElement()).getValue();
        rsaPrivateKeyStructure.exponent2 = ((ASN1Integer) objects.nextElement()).getValue();
        rsaPrivateKeyStructure.coefficient = ((ASN1Integer) objects.nextElement()).getValue();
        // A tenth element, if present, is kept as the extra prime sequence; anything after it is
        // not read.
        if (objects.hasMoreElements()) {
            rsaPrivateKeyStructure.otherPrimeInfos = (ASN1Sequence) objects.nextElement();
        }
        return rsaPrivateKeyStructure;
    }

    @Override // org.bouncycastle.asn1.ASN1Object
    public final ASN1Primitive toASN1Primitive() {
        // Capacity 10 fits the nine integers plus the optional extra prime sequence.
        ASN1EncodableVector asnVector = new ASN1EncodableVector(10);
        asnVector.add(new ASN1Integer(this.version));
        asnVector.add(new ASN1Integer(this.modulus));
        asnVector.add(new ASN1Integer(this.publicExponent));
        asnVector.add(new ASN1Integer(this.privateExponent));
        asnVector.add(new ASN1Integer(this.prime1));
        asnVector.add(new ASN1Integer(this.prime2));
        asnVector.add(new ASN1Integer(this.exponent1));
        asnVector.add(new ASN1Integer(this.exponent2));
        asnVector.add(new ASN1Integer(this.coefficient));
        ASN1Sequence otherPrimeInfos = this.otherPrimeInfos;
        if (otherPrimeInfos != null) {
            asnVector.add(otherPrimeInfos);
        }
        DERSequence asn1SequenceWriter = new DERSequence(asnVector);
        return asn1SequenceWriter;
    }

    /**
     * Used by getInstance, which fills every field itself.
     */
    public RsaPrivateKeyStructure() {
    }
}
