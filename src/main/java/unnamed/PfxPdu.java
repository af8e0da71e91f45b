/*
 * Parses and re-encodes a PKCS#12 PFX top-level structure: a version integer that must be 3, the
 * authenticated safe contents and an optional MAC data element. getInstance reads a sequence of
 * two or three elements into authSafe and macData. toASN1Primitive writes them back in the same
 * order and leaves out macData when it is null.
 */
package unnamed;

import java.math.BigInteger;
import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;

public final class PfxPdu extends ASN1Object implements ObjectIdentifiers {
   public PfxContent authSafe;
   public EncodableKeyInfo macData;

   public static PfxPdu getInstance(ASN1Primitive source) {
      DigestEntry digest = null;
      EncodableKeyInfo keyInfo = null;
      // A null source returns null instead of failing.
      if (source != null) {
         ASN1Sequence sequence = ASN1Sequence.getInstance(source);
         PfxPdu pdu = new PfxPdu();
         pdu.macData = null;
         // Element 0 must be the integer 3; any other version raises IllegalArgumentException.
         if (!ASN1Integer.getInstance(sequence.getObjectAt(0)).hasValue(3)) {
            throw new IllegalArgumentException("wrong version for PFX PDU");
         }
         pdu.authSafe = PfxContent.of(sequence.getObjectAt(1));
         // MAC data is read only when the sequence has exactly three elements. With any other
         // size, macData stays null.
         if (sequence.size() == 3) {
            ASN1Encodable element = sequence.getObjectAt(2);
            BigInteger defaultCount = EncodableKeyInfo.DEFAULT_COUNT;
            // An already decoded key info object is reused as is. Otherwise the element is parsed
            // as a sequence of a digest entry, an octet string and an optional count.
            if (element instanceof EncodableKeyInfo) {
               keyInfo = (EncodableKeyInfo) element;
            } else if (element != null) {
               ASN1Sequence macSequence = ASN1Sequence.getInstance(element);
               keyInfo = new EncodableKeyInfo();
               ASN1Encodable first = macSequence.getObjectAt(0);
               if (first instanceof DigestEntry) {
                  digest = (DigestEntry) first;
               } else if (first != null) {
                  // The digest entry is itself a sequence of an algorithm identifier followed by
                  // the digest octets, read in that order.
                  ASN1Sequence digestSequence = ASN1Sequence.getInstance(first);
                  digest = new DigestEntry();
                  Enumeration elements = digestSequence.getObjects();
                  digest.algorithm = AlgorithmId.of(elements.nextElement());
                  digest.digest = OctetData.of(elements.nextElement()).octets;
               }
               keyInfo.info = digest;
               keyInfo.data = ByteArrayUtils.copy(OctetData.of(macSequence.getObjectAt(1)).octets);
               // The third element is optional and falls back to the default count
               keyInfo.count = macSequence.size() == 3
                  ? ASN1Integer.getInstance(macSequence.getObjectAt(2)).getValue()
                  : EncodableKeyInfo.DEFAULT_COUNT;
            }
            pdu.macData = keyInfo;
         }
         return pdu;
      }
      return null;
   }

   @Override
   public final ASN1Primitive toASN1Primitive() {
      // Capacity 3 fits the version, authSafe and the optional macData. The version is always
      // written as 3, matching the check in getInstance.
      ASN1EncodableVector vector = new ASN1EncodableVector(3);
      vector.add(new ASN1Integer(3L));
      vector.add(this.authSafe);
      if (this.macData != null) {
         vector.add(this.macData);
      }

      return new AsnSequence(vector);
   }
}
