package unnamed;

import java.math.BigInteger;
import java.util.Enumeration;

public final class ThreeIntegerSequence
    extends AbstractDerEncodable
{
    public AsnInteger        PIN_MAX_LENGTH;
    public AsnInteger        PIN_NUM_RETRIES;
    public AsnInteger        MAX_ATTIMES;

    public ThreeIntegerSequence(BigInteger maxLength, BigInteger numRetries, BigInteger maxAttimes)
    {
        this.PIN_MAX_LENGTH = new AsnInteger(maxLength);
        this.PIN_NUM_RETRIES = new AsnInteger(numRetries);
        this.MAX_ATTIMES = new AsnInteger(maxAttimes);
    }
    /**
     * All fields stay null here; getInstance fills them after checking the size.
     */
    public ThreeIntegerSequence()
    {
    }
    /**
     * A ThreeIntegerSequence is returned as is, null yields null, and anything else is parsed as a
     * sequence.
     */
    public static ThreeIntegerSequence getInstance(Object obj)
    {
        if (obj instanceof ThreeIntegerSequence)
        {
            return (ThreeIntegerSequence)obj;
        }
        if (obj != null)
        {
            Asn1Reader instance = Asn1Reader.getInstance(obj);

            ThreeIntegerSequence ret = new ThreeIntegerSequence();

            // Exactly three elements are required, read in order as max length, retries and max
            // attempts.
            if (instance.size() != 3)
            {
                throw new IllegalArgumentException(MessageFormats.appendSize(instance, new StringBuilder("Bad sequence size: ")));
            }

            Enumeration           e = instance.getObjects();

            ret.PIN_MAX_LENGTH = AsnInteger.getInstance(e.nextElement());
            ret.PIN_NUM_RETRIES = AsnInteger.getInstance(e.nextElement());
            ret.MAX_ATTIMES = AsnInteger.getInstance(e.nextElement());

            return ret;
        }

        return null;
    }

    @Override
    public final Asn1Object toAsn1Primitive()
    {
        // The write order must match the order getInstance reads, or the fields swap on a round
        // trip.
        AsnVector v = new AsnVector(3);

        v.add(PIN_MAX_LENGTH);
        v.add(PIN_NUM_RETRIES);
        v.add(MAX_ATTIMES);
        Asn1SequenceWriter sequence = new Asn1SequenceWriter(v, 0);
        sequence.cachedLength = -1;
        return sequence;
    }
}
