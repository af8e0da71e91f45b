/*
 * Holds four signature parameters (hash algorithm, mask generation algorithm, salt length and
 * trailer field) and converts them to and from an ASN.1 SEQUENCE whose elements are tagged 0 to 3.
 * getInstance starts from the defaults and overwrites each field whose tag is present.
 * toASN1Primitive writes only the fields that differ from their defaults, so an all-default object
 * encodes as an empty sequence. Parsing and then re-encoding therefore drops default values that
 * were written out explicitly.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class PssParameters extends ASN1Object {
  /**
   * Default hash algorithm with NULL parameters; it is also nested as the parameter of the default
   * mask generation algorithm.
   */
  public static final AlgorithmIdentifier defaultHashAlgorithm =
          new AlgorithmIdentifier(OidConstants.hashAlgorithmOid, DERNull.INSTANCE);
  public static final AlgorithmIdentifier defaultMaskGenAlgorithm =
          new AlgorithmIdentifier(AlgorithmOids.maskGenFunction, defaultHashAlgorithm);

  /**
   * Defaults of 20 and 1, used when a tag is absent while parsing and omitted while encoding.
   */
  public static final ASN1Integer defaultSaltLength = new ASN1Integer(20L);
  public static final ASN1Integer defaultTrailerField = new ASN1Integer(1L);

  /**
   * The no-argument constructor leaves these null. toASN1Primitive calls equals on each one, so
   * all four must be set before encoding.
   */
  public AlgorithmIdentifier hashAlgorithm;

  public AlgorithmIdentifier maskGenAlgorithm;

  public ASN1Integer saltLength;

  public ASN1Integer trailerField;

  public PssParameters(
          AlgorithmIdentifier hashAlgorithm,
          AlgorithmIdentifier maskGenAlgorithm,
          ASN1Integer saltLength,
          ASN1Integer trailerField) {
    this.hashAlgorithm = hashAlgorithm;
    this.maskGenAlgorithm = maskGenAlgorithm;
    this.saltLength = saltLength;
    this.trailerField = trailerField;
  }

  public PssParameters() {}

  public static PssParameters getInstance(Object o) {
    // An existing instance is returned as is, without copying. Null gives null, and anything else
    // must be accepted by ASN1Sequence.getInstance.
    if (o instanceof PssParameters) {
      return (PssParameters) o;
    } else if (o != null) {
      ASN1Sequence seq = ASN1Sequence.getInstance(o);
      PssParameters params = new PssParameters();

      params.hashAlgorithm = defaultHashAlgorithm;
      params.maskGenAlgorithm = defaultMaskGenAlgorithm;
      params.saltLength = defaultSaltLength;
      params.trailerField = defaultTrailerField;

      // Each element must be a tagged object, or a ClassCastException is thrown. Tags may come in
      // any order, and a repeated tag keeps its last value. A sequence holding only [2] 32 yields
      // the default hash and mask algorithms, salt length 32 and trailer field 1.
      for (int i = 0; i != seq.size(); i++) {
        ASN1TaggedObject p = (ASN1TaggedObject) seq.getObjectAt(i);
        switch (p.getTagNo()) {
          case 0:
            params.hashAlgorithm =
                    AlgorithmIdentifier.getInstance(ASN1Sequence.getInstance(p, true));
            break;
          case 1:
            params.maskGenAlgorithm =
                    AlgorithmIdentifier.getInstance(ASN1Sequence.getInstance(p, true));
            break;
          case 2:
            params.saltLength = (ASN1Integer) ASN1Integer.getInstance(p, true);
            break;
          case 3:
            params.trailerField = (ASN1Integer) ASN1Integer.getInstance(p, true);
            break;
          default:
            // Any tag above 3 is rejected rather than ignored.
            throw new IllegalArgumentException("unknown tag");
        }
      }

      return params;
    }

    return null;
  }

  @Override
  public final ASN1Primitive toASN1Primitive() {
    // Capacity 4 is the most fields that can be written.
    ASN1EncodableVector v = new ASN1EncodableVector(4);

    if (!hashAlgorithm.equals(defaultHashAlgorithm)) {
      v.add(new TaggedAsnObject(true, 0, hashAlgorithm));
    }

    if (!maskGenAlgorithm.equals(defaultMaskGenAlgorithm)) {
      v.add(new TaggedAsnObject(true, 1, maskGenAlgorithm));
    }

    if (!saltLength.equals(defaultSaltLength)) {
      v.add(new TaggedAsnObject(true, 2, saltLength));
    }

    if (!trailerField.equals(defaultTrailerField)) {
      v.add(new TaggedAsnObject(true, 3, trailerField));
    }

    DERSequence sequence = new DERSequence(v);
    return sequence;
  }
}
