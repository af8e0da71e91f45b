package unnamed;

public final class DataRecord extends AbstractDerEncodable {
  public int versionMajor;
  public int versionMinor;
  public byte[] bytesC;
  public byte[] bytesD;
  public byte[] bytesE;
  public byte[] bytesF;
  public byte[] bytesG;

  /**
   * Reads a sequence of exactly seven elements and returns null for null input. Elements 4, 5 and
   * 6 go to F, G and E, not in field order.
   */
  public static DataRecord fromSequence(Asn1Object asn1Object) {
    if (asn1Object != null) {
      Asn1Reader sequence = Asn1Reader.getInstance(asn1Object);
      DataRecord record = new DataRecord();
      record.versionMajor = ((AsnInteger) sequence.getObjectAt(0)).intValue();
      record.versionMinor = ((AsnInteger) sequence.getObjectAt(1)).intValue();
      record.bytesC = ((Asn1OctetString) sequence.getObjectAt(2)).octets;
      record.bytesD = ((Asn1OctetString) sequence.getObjectAt(3)).octets;
      record.bytesF = ((Asn1OctetString) sequence.getObjectAt(4)).octets;
      record.bytesG = ((Asn1OctetString) sequence.getObjectAt(5)).octets;
      record.bytesE = ((Asn1OctetString) sequence.getObjectAt(6)).octets;
      return record;
    }
    return null;
  }

  @Override
  public final Asn1Object toAsn1Primitive() {
    // Writes in the same order fromSequence reads, with E last, so encoding and decoding
    // round-trip. Changing the order on only one side breaks this.
    AsnVector vector = new AsnVector(0, (byte) 0);
    vector.add(new AsnInteger(versionMajor));
    vector.add(new AsnInteger(versionMinor));
    vector.add(new ByteArrayField(bytesC, 0));
    vector.add(new ByteArrayField(bytesD, 0));
    vector.add(new ByteArrayField(bytesF, 0));
    vector.add(new ByteArrayField(bytesG, 0));
    vector.add(new ByteArrayField(bytesE, 0));
    Asn1SequenceWriter sequenceWriter = new Asn1SequenceWriter(vector, 0);
    sequenceWriter.cachedLength = -1;
    return sequenceWriter;
  }
}
