package unnamed;

public final class EncryptedKeyInfo extends AbstractDerEncodable {
   public Asn1Element optionalTag;
   public AsnAlgorithmId keyBlob;
   public Asn1BitString signature;
   public VersionNumber version;

   /**
    * Returns null when no context-specific element is present. Throws unless the sequence holds 3
    * or 4 elements.
    */
   public static EncryptedKeyInfo parse(Asn1InputStream source) {
      Asn1TypeHandler type = Asn1Reader.TYPE;
      int index = 0;
      Asn1Reader sequence = (Asn1Reader) type.decodeContextSpecific(source, false);
      EncryptedKeyInfo info;
      if (sequence != null) {
         Asn1Reader reader = Asn1Reader.getInstance(sequence);
         info = new EncryptedKeyInfo();
         if (reader.size() > 4 || reader.size() < 3) {
            throw new IllegalArgumentException(MiscUtils.appendSize(reader, new StringBuilder("Bad sequence size: ")));
         }

         info.version = VersionNumber.getInstance(reader.getObjectAt(0));
         // With four elements the optional tag is at index 1 and shifts the rest: 3 elements use
         // 0,1,2, and 4 use 0,2,3 after the tag.
         if (reader.size() == 4) {
            index = 1;
            info.optionalTag = Asn1Element.getInstance(reader.getObjectAt(1));
         }

         info.keyBlob = AsnAlgorithmId.getInstance(reader.getObjectAt(index + 1));
         index += 2;
         info.signature = Asn1BitString.getInstance(reader.getObjectAt(index));
      } else {
         info = null;
      }

      return info;
   }

   @Override
   public final Asn1Object toAsn1Primitive() {
      // Writes fields in parse order and leaves out a null optional tag, giving 3 elements again.
      AsnVector vector = new AsnVector(4);
      vector.add(this.version);
      Asn1Element optionalTag = this.optionalTag;
      if (optionalTag != null) {
         vector.add(optionalTag);
      }

      vector.add(this.keyBlob);
      vector.add(this.signature);
      Asn1SequenceWriter writer = new Asn1SequenceWriter(vector, 0);
      writer.encodedLength = -1;
      return writer;
   }
}
