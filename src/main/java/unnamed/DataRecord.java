/*
 * Holds two version numbers and five byte fields, and converts them to and from a seven-element
 * ASN.1 sequence: two integers followed by five octet strings. fromSequence and toASN1Primitive
 * use the same element order, so a record written by one reads back into the same fields through
 * the other.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

public final class DataRecord extends ASN1Object {
  public int versionMajor;
  public int versionMinor;
  public byte[] bytesC;
  public byte[] bytesD;
  public byte[] bytesE;
  public byte[] bytesF;
  public byte[] bytesG;

  /**
   * Null input gives null. Fewer than seven elements or other element types throw, and
   * intValueExact rejects integers outside the int range.
   */
  public static DataRecord fromSequence(ASN1Primitive asn1Object) {
    if (asn1Object != null) {
      ASN1Sequence sequence = ASN1Sequence.getInstance(asn1Object);
      DataRecord record = new DataRecord();
      record.versionMajor = ((ASN1Integer) sequence.getObjectAt(0)).intValueExact();
      record.versionMinor = ((ASN1Integer) sequence.getObjectAt(1)).intValueExact();
      record.bytesC = ((ASN1OctetString) sequence.getObjectAt(2)).getOctets();
      record.bytesD = ((ASN1OctetString) sequence.getObjectAt(3)).getOctets();
      // bytesE is read and written last, after bytesF and bytesG, so the element order differs
      // from the order of the field declarations.
      record.bytesF = ((ASN1OctetString) sequence.getObjectAt(4)).getOctets();
      record.bytesG = ((ASN1OctetString) sequence.getObjectAt(5)).getOctets();
      record.bytesE = ((ASN1OctetString) sequence.getObjectAt(6)).getOctets();
      return record;
    }
    return null;
  }

  @Override
  public final ASN1Primitive toASN1Primitive() {
    ASN1EncodableVector vector = new ASN1EncodableVector();
    vector.add(new ASN1Integer(versionMajor));
    vector.add(new ASN1Integer(versionMinor));
    vector.add(new DEROctetString(bytesC));
    vector.add(new DEROctetString(bytesD));
    vector.add(new DEROctetString(bytesF));
    vector.add(new DEROctetString(bytesG));
    vector.add(new DEROctetString(bytesE));
    DERSequence sequenceWriter = new DERSequence(vector);
    return sequenceWriter;
  }
}
