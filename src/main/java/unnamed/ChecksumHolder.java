/*
 * Wraps an integrity-check value in one of two forms. Kind 0 holds an AlgorithmAndPayload, built
 * from a sequence when needed, and kind 1 holds a TaggedValue read from a tagged object's
 * contents. toASN1Primitive reverses this choice, so a kind 1 value is written out again under an
 * explicit tag 0.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERTaggedObject;

public final class ChecksumHolder extends ASN1Object implements ASN1Encodable
{
   public final int kind;
   public final ASN1Object check;

    /**
     * kind 0 is a reader or an AlgorithmAndPayload, and kind 1 is an ASN1TaggedObject. Any other
     * source, including null, throws IllegalArgumentException.
     */
    public ChecksumHolder(ASN1Encodable source) {
        // A bare sequence takes the kind 0 path and is parsed into a new AlgorithmAndPayload.
        boolean isReader = source instanceof ASN1Sequence;
        ASN1Object value = null;
        if (!isReader && !(source instanceof AlgorithmAndPayload)) {
            if (!(source instanceof ASN1TaggedObject)) {
                throw new IllegalArgumentException("Unknown check object in integrity check.");
            }
            this.kind = 1;
            // The source's tag number is not kept; only its base object is read, and it is parsed
            // as a sequence.
            ASN1Primitive object = ((ASN1TaggedObject) source).getBaseObject().toASN1Primitive();
            if (object != null) {
                value = new TaggedValue(ASN1Sequence.getInstance(object));
            }
        } else {
            this.kind = 0;
            if (source instanceof AlgorithmAndPayload) {
                value = (AlgorithmAndPayload) source;
            } else if (source != null) {
                value = new AlgorithmAndPayload(ASN1Sequence.getInstance(source));
            }
        }
        this.check = value;
    }

   @Override
   public final ASN1Primitive toASN1Primitive() {
      ASN1Object value = this.check;
      if (value instanceof TaggedValue) {
         return new DERTaggedObject(true, 0, value);
      }
      // Kind 0 values encode themselves with no added tag.
      return value.toASN1Primitive();
   }
}
