package unnamed;

public final class ChecksumHolder extends AbstractDerEncodable implements ASN1Encodable
{
   public final int kind;
   public final AbstractDerEncodable check;

    /**
     * kind 0 is a reader or an AlgorithmAndPayload, and kind 1 is an Asn1InputStream. Any other
     * source, including null, throws IllegalArgumentException.
     */
    public ChecksumHolder(Asn1Object2 source) {
        boolean isReader = source instanceof Asn1Reader;
        AbstractDerEncodable value = null;
        if (!isReader && !(source instanceof AlgorithmAndPayload)) {
            if (!(source instanceof Asn1InputStream)) {
                throw new IllegalArgumentException("Unknown check object in integrity check.");
            }
            this.kind = 1;
            Asn1Object object = ((Asn1InputStream) source).getObject();
            // A null inner object leaves check null.
            if (object != null) {
                value = new TaggedValue(Asn1Reader.readObject(object));
            }
        } else {
            this.kind = 0;
            if (source instanceof AlgorithmAndPayload) {
                value = (AlgorithmAndPayload) source;
            } else if (source != null) {
                value = new AlgorithmAndPayload(Asn1Reader.readObject(source));
            }
        }
        this.check = value;
    }

   @Override
   public final Asn1Object toAsn1Primitive() {
      AbstractDerEncodable value = this.check;
      if (value instanceof TaggedValue) {
         // The tagged form is re-encoded under tag 0 with the explicit flag set.
         return new DerTaggedValue(true, 0, value);
      }
      return value.toAsn1Primitive();
   }
}
