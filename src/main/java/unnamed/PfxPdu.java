package unnamed;

import java.math.BigInteger;
import java.util.Enumeration;

public final class PfxPdu extends AbstractDerEncodable implements ObjectIdentifiers {
   public PfxContent authSafe;
   public EncodableKeyInfo macData;

   /**
    * A null source yields null. Element 0 must be the integer 3, element 1 is the auth safe, and
    * mac data is read only when there are exactly 3 elements.
    */
   public static PfxPdu getInstance(Asn1Object source) {
      DigestEntry digest = null;
      EncodableKeyInfo keyInfo = null;
      if (source != null) {
         Asn1Reader sequence = Asn1Reader.of(source);
         PfxPdu pdu = new PfxPdu();
         pdu.macData = null;
         if (!AsnInteger.of(sequence.elementAt(0)).hasValue(3)) {
            throw new IllegalArgumentException("wrong version for PFX PDU");
         }
         pdu.authSafe = PfxContent.of(sequence.elementAt(1));
         // Any other size, such as 2 or 4, leaves macData null.
         if (sequence.size() == 3) {
            EncodableElement element = sequence.elementAt(2);
            BigInteger defaultCount = EncodableKeyInfo.DEFAULT_COUNT;
            // An already decoded value is reused as is; otherwise the mac sequence is parsed field
            // by field.
            if (element instanceof EncodableKeyInfo) {
               keyInfo = (EncodableKeyInfo) element;
            } else if (element != null) {
               Asn1Reader macSequence = Asn1Reader.of(element);
               keyInfo = new EncodableKeyInfo();
               EncodableElement first = macSequence.elementAt(0);
               // The digest entry is either already decoded or rebuilt from its algorithm and
               // digest octets in that order.
               if (first instanceof DigestEntry) {
                  digest = (DigestEntry) first;
               } else if (first != null) {
                  Asn1Reader digestSequence = Asn1Reader.of(first);
                  digest = new DigestEntry();
                  Enumeration elements = digestSequence.elements();
                  digest.algorithm = AlgorithmId.of(elements.nextElement());
                  digest.digest = OctetData.of(elements.nextElement()).octets;
               }
               keyInfo.info = digest;
               keyInfo.data = ByteArrayUtils.copy(OctetData.of(macSequence.elementAt(1)).octets);
               // The third element is optional and falls back to the default count
               keyInfo.count = macSequence.size() == 3
                  ? AsnInteger.of(macSequence.elementAt(2)).getValue()
                  : EncodableKeyInfo.DEFAULT_COUNT;
            }
            pdu.macData = keyInfo;
         }
         return pdu;
      }
      return null;
   }

   @Override
   public final Asn1Object toAsn1Primitive() {
      AsnVector vector = new AsnVector(3);
      // The version is always written as 3, matching the value that parsing requires.
      vector.add(new AsnInteger(3L));
      vector.add(this.authSafe);
      if (this.macData != null) {
         vector.add(this.macData);
      }

      return new AsnSequence(vector);
   }
}
