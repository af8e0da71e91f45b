package unnamed;

public final class SequenceWrapper extends AbstractDerEncodable implements ASN1Encodable
{
    public AbstractDerEncodable element;

    /**
     * Returns null and existing wrappers as given and wraps readers and input streams. Any other
     * type throws.
     */
    public static SequenceWrapper getInstance(Asn1Object2 obj)
    {
        if (obj == null || obj instanceof SequenceWrapper)
        {
            return (SequenceWrapper)obj;
        }
        else if (obj instanceof Asn1Reader)
        {
            return new SequenceWrapper((Asn1Reader)obj);
        }
        else if (obj instanceof Asn1InputStream)
        {
            return new SequenceWrapper((Asn1InputStream)obj);
        }

        throw new IllegalArgumentException(
                "unknown object in factory: " + obj.getClass().getName());
    }
    
    public SequenceWrapper(Asn1Object element) {
        this.element = element;
    }

    public SequenceWrapper() {
    }
    
    /**
     * Needs element to be set; after the no-argument constructor this throws NullPointerException.
     */
    @Override
    public final Asn1Object toAsn1Primitive() {
        return element.toAsn1Primitive();
    }
}
