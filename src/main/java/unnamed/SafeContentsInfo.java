package unnamed;

public final class SafeContentsInfo extends AbstractDerEncodable {
   public AsnInteger version;
   public IssuerReference algorithm;
   public Asn1BitString extra;

   public static SafeContentsInfo getInstance(Asn1InputStream source, boolean explicit) {
      // Returns null when there is no tagged object. The sequence must hold 2 or 3 elements:
      // algorithm, then version, then an optional bit string.
      Asn1Reader tagged = (Asn1Reader) Asn1Reader.TYPE.fromTagged(source, explicit);
      SafeContentsInfo info;
      if (tagged != null) {
         Asn1Reader sequence = Asn1Reader.of(tagged);
         info = new SafeContentsInfo();
         if (sequence.size() != 2 && sequence.size() != 3) {
            throw new IllegalArgumentException(MiscUtils.appendSize(sequence, new StringBuilder("Bad sequence size: ")));
         }
         info.algorithm = IssuerReference.of(sequence.elementAt(0));
         info.version = AsnInteger.of(sequence.elementAt(1));
         if (sequence.size() == 3) {
            info.extra = Asn1BitString.of(sequence.elementAt(2));
         }
      } else {
         info = null;
      }
      return info;
   }

   @Override
   public final Asn1Object toAsn1Primitive() {
      AsnVector vector = new AsnVector(3);
      // The encoding order follows the parse order: algorithm, then version, with the third
      // element written only when present.
      vector.add(this.algorithm);
      vector.add(this.version);
      if (this.extra != null) {
         vector.add(this.extra);
      }

      Asn1SequenceWriter writer = new Asn1SequenceWriter(vector, 0);
      writer.encodedLength = -1;
      return writer;
   }
}
