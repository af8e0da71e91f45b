package unnamed;

import java.util.Enumeration;

// Key derivation parameters: salt, iteration count, optional key length and PRF
public final class KeyDerivationInfo extends AbstractDerEncodable {

    // Default PRF; it is left out of the encoding
    public static final AsnAlgorithmId defaultPrf = new AsnAlgorithmId(CoreOids.defaultPrfOid, EmptyOctetString.INSTANCE);

    public final OctetValue salt;
    public final AsnInteger iterationCount;
    public final AsnInteger keyLength;
    public final AsnAlgorithmId prfAlgorithm;

    /**
     * Expects the salt and then the iteration count. If either is missing, nextElement throws; if
     * either has the wrong type, the cast throws. A third item that is an integer becomes the key
     * length, and anything else is taken as the PRF.
     */
    public KeyDerivationInfo(Asn1Reader sequence) {
        Enumeration e = sequence.getObjects();

        this.salt = (OctetValue) e.nextElement();
        this.iterationCount = (AsnInteger) e.nextElement();

        if (e.hasMoreElements()) {
            Object next = e.nextElement();

            if (next instanceof AsnInteger) {
                this.keyLength = AsnInteger.getInstance(next);

                // After a key length, a PRF may still follow.
                if (e.hasMoreElements())
                    next = e.nextElement();
                else
                    next = null;
            } else {
                this.keyLength = null;
            }

            if (next != null)
                this.prfAlgorithm = AsnAlgorithmId.getInstance(next);
            else
                this.prfAlgorithm = null;
        } else {
            this.keyLength = null;
            this.prfAlgorithm = null;
        }
    }

    public KeyDerivationInfo(byte[] salt, int iterationCount, int keyLength, AsnAlgorithmId prf) {
        this.salt = new ByteArrayField(SystemUtils.cloneBytes(salt), 0);
        this.iterationCount = new AsnInteger(iterationCount);
        // A keyLength of zero or less means it is left out of the encoding.
        this.keyLength = (keyLength > 0) ? new AsnInteger(keyLength) : null;
        this.prfAlgorithm = prf;
    }

    /**
     * An existing instance is returned as is, null gives null, and anything else is parsed as a
     * sequence.
     */
    public static KeyDerivationInfo getInstance(Object o) {
        if (o instanceof KeyDerivationInfo)
            return (KeyDerivationInfo) o;
        if (o != null)
            return new KeyDerivationInfo(Asn1Reader.getInstance(o));
        return null;
    }

    @Override
    public final Asn1Object toAsn1Primitive() {
        AsnVector v = new AsnVector(4);
        v.add(this.salt);
        v.add(this.iterationCount);

        if (this.keyLength != null)
            v.add(this.keyLength);

        if (this.prfAlgorithm != null) {
            // The default PRF is never written out, so decoding that output yields a null
            // prfAlgorithm rather than defaultPrf.
            if (!this.prfAlgorithm.equals((Object) defaultPrf))
                v.add(this.prfAlgorithm);
        }

        Asn1SequenceWriter sequence = new Asn1SequenceWriter(v, 0);
        sequence.cachedLength = -1;
        return sequence;
    }

    /**
     * Returns the salt octets, not a derived key.
     */
    public final byte[] getKeyBytes() {
        return SystemUtils.cloneBytes(this.salt.octets);
    }
}
