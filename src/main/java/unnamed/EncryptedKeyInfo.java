/*
 * ASN.1 structure of three or four elements: a version, an optional object identifier, an
 * algorithm identifier and a bit string. parse reads it from an implicitly tagged sequence, and
 * toASN1Primitive writes the same fields back as a DER sequence in the same order. The identifier
 * is left out when null, so a parsed value re-encodes with its original element count.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class EncryptedKeyInfo extends ASN1Object {
   public ASN1ObjectIdentifier optionalTag;
   public AlgorithmIdentifier keyBlob;
   public ASN1BitString signature;
   public VersionNumber version;

   public static EncryptedKeyInfo parse(ASN1TaggedObject source) {
      int index = 0;
      ASN1Sequence sequence = ASN1Sequence.getInstance(source, false);
      EncryptedKeyInfo info;
      if (sequence != null) {
         ASN1Sequence reader = ASN1Sequence.getInstance(sequence);
         info = new EncryptedKeyInfo();
         // Only 3 or 4 elements are accepted; a 4-element sequence carries the optional identifier
         // at position 1.
         if (reader.size() > 4 || reader.size() < 3) {
            throw new IllegalArgumentException(MiscUtils.appendSize(reader, new StringBuilder("Bad sequence size: ")));
         }

         info.version = VersionNumber.getInstance(reader.getObjectAt(0));
         if (reader.size() == 4) {
            index = 1;
            info.optionalTag = ASN1ObjectIdentifier.getInstance(reader.getObjectAt(1));
         }

         // index is 0 or 1 here, so the algorithm identifier is read from position 1 or 2 and the
         // bit string from 2 or 3; for example, size 4 gives positions 2 and 3.
         info.keyBlob = AlgorithmIdentifier.getInstance(reader.getObjectAt(index + 1));
         index += 2;
         info.signature = ASN1BitString.getInstance(reader.getObjectAt(index));
      } else {
         info = null;
      }

      return info;
   }

   @Override
   public final ASN1Primitive toASN1Primitive() {
      ASN1EncodableVector vector = new ASN1EncodableVector(4);
      vector.add(this.version);
      ASN1ObjectIdentifier optionalTag = this.optionalTag;
      if (optionalTag != null) {
         vector.add(optionalTag);
      }

      vector.add(this.keyBlob);
      vector.add(this.signature);
      DERSequence writer = new DERSequence(vector);
      return writer;
   }
}
