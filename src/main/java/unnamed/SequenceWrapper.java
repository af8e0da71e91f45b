/*
 * ASN.1 object that wraps another and takes its primitive form from it. getInstance adapts
 * sequences and tagged objects.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;

public final class SequenceWrapper extends ASN1Object implements ASN1Encodable
{
    public ASN1Object element;

    /**
     * Null values and existing wrappers come back unchanged. Sequences and tagged objects both go
     * through the ASN1Primitive constructor and are stored as element. Any other type throws
     * IllegalArgumentException.
     */
    public static SequenceWrapper getInstance(ASN1Encodable obj)
    {
        if (obj == null || obj instanceof SequenceWrapper)
        {
            return (SequenceWrapper)obj;
        }
        else if (obj instanceof ASN1Sequence)
        {
            return new SequenceWrapper((ASN1Sequence)obj);
        }
        else if (obj instanceof ASN1TaggedObject)
        {
            return new SequenceWrapper((ASN1TaggedObject)obj);
        }

        throw new IllegalArgumentException(
                "unknown object in factory: " + obj.getClass().getName());
    }
    
    public SequenceWrapper(ASN1Primitive element) {
        this.element = element;
    }

    /**
     * Leaves element null, so element has to be set before toASN1Primitive is called.
     */
    public SequenceWrapper() {
    }
    
    @Override
    public final ASN1Primitive toASN1Primitive() {
        return element.toASN1Primitive();
    }
}
