/*
 * Parses and encodes a two- or three-element ASN.1 sequence taken from a tagged object: an
 * algorithm reference, an integer version and an optional bit string. getInstance fills the fields
 * in sequence order, and toASN1Primitive writes them back in that same order as a DER sequence.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERSequence;

public final class SafeContentsInfo extends ASN1Object {
   public ASN1Integer version;
   public IssuerReference algorithm;
   public ASN1BitString extra;

   public static SafeContentsInfo getInstance(ASN1TaggedObject source, boolean explicit) {
      // explicit decides how the tag is unwrapped before the sequence is read; a null sequence
      // yields a null result.
      ASN1Sequence tagged = (ASN1Sequence) ASN1Sequence.getInstance(source, explicit);
      SafeContentsInfo info;
      if (tagged != null) {
         ASN1Sequence sequence = ASN1Sequence.getInstance(tagged);
         info = new SafeContentsInfo();
         // Sizes other than 2 or 3 raise IllegalArgumentException, with the actual size in the
         // message.
         if (sequence.size() != 2 && sequence.size() != 3) {
            throw new IllegalArgumentException(MiscUtils.appendSize(sequence, new StringBuilder("Bad sequence size: ")));
         }
         // Element 0 is the algorithm reference and element 1 is the version, which is the reverse
         // of the field declaration order; encoding keeps this element order.
         info.algorithm = IssuerReference.of(sequence.getObjectAt(0));
         info.version = ASN1Integer.getInstance(sequence.getObjectAt(1));
         if (sequence.size() == 3) {
            info.extra = ASN1BitString.getInstance(sequence.getObjectAt(2));
         }
      } else {
         info = null;
      }
      return info;
   }

   @Override
   public final ASN1Primitive toASN1Primitive() {
      ASN1EncodableVector vector = new ASN1EncodableVector(3);
      vector.add(this.algorithm);
      vector.add(this.version);
      // extra is omitted when null, giving a two-element sequence that getInstance reads back the
      // same way.
      if (this.extra != null) {
         vector.add(this.extra);
      }

      DERSequence writer = new DERSequence(vector);
      return writer;
   }
}
