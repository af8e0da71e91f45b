/*
 * Parses and re-encodes an ASN.1 parameter sequence of three required integers, an optional fourth
 * integer and then an optional two-element sequence of an algorithm identifier and an integer.
 * getInstance reads the elements in order through one enumeration, so an optional element is
 * recognised only by its position and type. toASN1Primitive writes the present fields back as a
 * DER sequence in the same order. A null input sequence gives null.
 */
package unnamed;

import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

/**
 * Sequence of three integers, an optional fourth integer and an optional
 * identifier/integer pair.
 */
public final class PbkdfParameters
    extends ASN1Object
{
    public ASN1Integer iterationCount;
    public ASN1Integer keyLength;
    public ASN1Integer blockSize;
    public ASN1Integer parallelism;
    public PairedSourceProvider prf;

    public static PbkdfParameters getInstance(
        ASN1Sequence seq)
    {
        if (seq != null)
        {
            PbkdfParameters result = new PbkdfParameters();

            // Only sizes 3 to 5 pass; example: a 6-element sequence throws, with its size added to
            // the message.
            if (seq.size() < 3 || seq.size() > 5)
            {
                throw new IllegalArgumentException(MiscUtils.appendSize(seq, new StringBuilder("Bad sequence size: ")));
            }

            Enumeration            e = seq.getObjects();

            ASN1Encodable obj;

            result.iterationCount = ASN1Integer.getInstance(e.nextElement());
            result.keyLength = ASN1Integer.getInstance(e.nextElement());
            result.blockSize = ASN1Integer.getInstance(e.nextElement());

            // A fourth element that is not an integer stays in obj and is treated as the trailing
            // pair.
            obj = e.hasMoreElements() ? (ASN1Encodable)e.nextElement() : null;
            if (obj != null && obj instanceof ASN1Integer)
            {
                result.parallelism = ASN1Integer.getInstance(obj);
                obj = e.hasMoreElements() ? (ASN1Encodable)e.nextElement() : null;
            }

            // Example: a 4-element sequence whose fourth element is an integer sets parallelism
            // and leaves prf null; if the fourth is a sequence, parallelism stays null instead.
            if (obj != null)
            {
                PairedSourceProvider prf = null;
                ASN1Primitive primitive = obj.toASN1Primitive();
                if (primitive != null)
                {
                    ASN1Sequence prfSeq = ASN1Sequence.getInstance(primitive);
                    prf = new PairedSourceProvider();

                    // The inner pair must have exactly two elements, identifier first and integer
                    // second.
                    if (prfSeq.size() != 2)
                    {
                        throw new IllegalArgumentException(MiscUtils.appendSize(prfSeq, new StringBuilder("Bad sequence size: ")));
                    }

                    prf.firstSource = AlgorithmId.getInstance(prfSeq.getObjectAt(0));
                    prf.secondSource = ASN1Integer.getInstance(prfSeq.getObjectAt(1));
                }
                result.prf = prf;
            }

            return result;
        }

        return null;
    }

    @Override
    public final ASN1Primitive toASN1Primitive()
    {
        // The initial capacity of 5 matches the largest sequence getInstance accepts.
        ASN1EncodableVector v = new ASN1EncodableVector(5);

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

        DERSequence sequence = new DERSequence(v);
        return sequence;
    }
}
