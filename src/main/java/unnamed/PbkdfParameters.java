package unnamed;

import java.util.Enumeration;

/**
 * Sequence of three integers, an optional fourth integer and an optional
 * identifier/integer pair.
 */
public final class PbkdfParameters
    extends AbstractDerEncodable
{
    public AsnInteger iterationCount;
    public AsnInteger keyLength;
    public AsnInteger blockSize;
    public AsnInteger parallelism;
    public PairedSourceProvider prf;

    /**
     * Null input returns null. Accepts 3 to 5 elements: three required integers in fixed order,
     * then an optional integer and an optional pair.
     */
    public static PbkdfParameters getInstance(
        Asn1Reader seq)
    {
        if (seq != null)
        {
            PbkdfParameters result = new PbkdfParameters();

            if (seq.size() < 3 || seq.size() > 5)
            {
                throw new IllegalArgumentException(MiscUtils.appendSize(seq, new StringBuilder("Bad sequence size: ")));
            }

            Enumeration            e = seq.getObjects();

            Asn1Object2 obj;

            result.iterationCount = AsnInteger.getInstance(e.nextElement());
            result.keyLength = AsnInteger.getInstance(e.nextElement());
            result.blockSize = AsnInteger.getInstance(e.nextElement());

            // A fourth element counts as parallelism only if it is an integer. Otherwise it is
            // parsed as the pair.
            obj = e.hasMoreElements() ? (Asn1Object2)e.nextElement() : null;
            if (obj != null && obj instanceof AsnInteger)
            {
                result.parallelism = AsnInteger.getInstance(obj);
                obj = e.hasMoreElements() ? (Asn1Object2)e.nextElement() : null;
            }

            if (obj != null)
            {
                PairedSourceProvider prf = null;
                Asn1Object primitive = obj.toAsn1Primitive();
                // If the element yields no primitive, prf is still assigned, as null.
                if (primitive != null)
                {
                    Asn1Reader prfSeq = Asn1Reader.getInstance(primitive);
                    prf = new PairedSourceProvider();

                    // The pair must be exactly an algorithm id followed by an integer.
                    if (prfSeq.size() != 2)
                    {
                        throw new IllegalArgumentException(MiscUtils.appendSize(prfSeq, new StringBuilder("Bad sequence size: ")));
                    }

                    prf.firstSource = AlgorithmId.getInstance(prfSeq.getObjectAt(0));
                    prf.secondSource = AsnInteger.getInstance(prfSeq.getObjectAt(1));
                }
                result.prf = prf;
            }

            return result;
        }

        return null;
    }

    @Override
    public final Asn1Object toAsn1Primitive()
    {
        // Same order as parsing. Null optional fields are left out, so a parsed object re-encodes
        // with the same element count.
        AsnVector v = new AsnVector(5);

        v.add(iterationCount);
        v.add(keyLength);
        v.add(blockSize);

        if (parallelism != null)
        {
            v.add(parallelism);
        }

        if (prf != null)
        {
            v.add(prf);
        }

        Asn1SequenceWriter sequence = new Asn1SequenceWriter(v, 0);
        sequence.bodyLength = -1;
        return sequence;
    }
}
