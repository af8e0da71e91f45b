/*
 * Models an ASN.1 SEQUENCE of exactly three INTEGERs kept in the order PIN_MAX_LENGTH,
 * PIN_NUM_RETRIES, MAX_ATTIMES. getInstance parses any object Bouncy Castle can read as a
 * sequence, and toASN1Primitive writes the three values back as a DER sequence in the same order.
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

public final class ThreeIntegerSequence
    extends ASN1Object
{
    public ASN1Integer        PIN_MAX_LENGTH;
    public ASN1Integer        PIN_NUM_RETRIES;
    public ASN1Integer        MAX_ATTIMES;

    public ThreeIntegerSequence(BigInteger maxLength, BigInteger numRetries, BigInteger maxAttimes)
    {
        this.PIN_MAX_LENGTH = new ASN1Integer(maxLength);
        this.PIN_NUM_RETRIES = new ASN1Integer(numRetries);
        this.MAX_ATTIMES = new ASN1Integer(maxAttimes);
    }
    /**
     * Leaves all three fields null; getInstance fills them after checking the size.
     */
    public ThreeIntegerSequence()
    {
    }
    public static ThreeIntegerSequence getInstance(Object obj)
    {
        // An existing instance is returned as-is, not copied.
        if (obj instanceof ThreeIntegerSequence)
        {
            return (ThreeIntegerSequence)obj;
        }
        if (obj != null)
        {
            ASN1Sequence instance = ASN1Sequence.getInstance(obj);

            ThreeIntegerSequence ret = new ThreeIntegerSequence();

            // Any count other than three is rejected, e.g. a two-element sequence gives a Bad
            // sequence size error.
            if (instance.size() != 3)
            {
                throw new IllegalArgumentException(MiscUtils.appendSize(instance, new StringBuilder("Bad sequence size: ")));
            }

            Enumeration           e = instance.getObjects();

            // Elements are taken by position; ASN1Integer.getInstance throws if one is not an
            // integer.
            ret.PIN_MAX_LENGTH = ASN1Integer.getInstance(e.nextElement());
            ret.PIN_NUM_RETRIES = ASN1Integer.getInstance(e.nextElement());
            ret.MAX_ATTIMES = ASN1Integer.getInstance(e.nextElement());

            return ret;
        }

        // Null input gives null rather than an exception.
        return null;
    }

    @Override
    public final ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector v = new ASN1EncodableVector(3);

        v.add(PIN_MAX_LENGTH);
        v.add(PIN_NUM_RETRIES);
        v.add(MAX_ATTIMES);
        // DER gives the definite, canonical encoding of the sequence.
        DERSequence sequence = new DERSequence(v);
        return sequence;
    }
}
