package unnamed;

/**
 * RSASSA-PSS parameters. Each field is optional in the encoding, and an absent field takes the
 * default constant below it.
 */
public final class PssParameters extends Asn1Object {
  public static final AsnAlgorithmId defaultHashAlgorithm =
          new AsnAlgorithmId(OidConstants.hashAlgorithmOid, EmptyOctetString.INSTANCE);
  public static final AsnAlgorithmId defaultMaskGenAlgorithm =
          new AsnAlgorithmId(AlgorithmOids.maskGenFunction, defaultHashAlgorithm);

  /**
   * The defaults are a salt length of 20 and a trailer field of 1. The encoder compares against
   * these exact values to decide what to omit.
   */
  public static final AsnInteger defaultSaltLength = new AsnInteger(20L);
  public static final AsnInteger defaultTrailerField = new AsnInteger(1L);

  public AsnAlgorithmId hashAlgorithm;

  public AsnAlgorithmId maskGenAlgorithm;

  public AsnInteger saltLength;

  public AsnInteger trailerField;

  public PssParameters(
          AsnAlgorithmId hashAlgorithm,
          AsnAlgorithmId maskGenAlgorithm,
          AsnInteger saltLength,
          AsnInteger trailerField) {
    this.hashAlgorithm = hashAlgorithm;
    this.maskGenAlgorithm = maskGenAlgorithm;
    this.saltLength = saltLength;
    this.trailerField = trailerField;
  }

  public PssParameters() {}

  /**
   * Passing null returns null. An existing instance is returned as is, and anything else is parsed
   * as a sequence.
   */
  public static PssParameters getInstance(Object o) {
    if (o instanceof PssParameters) {
      return (PssParameters) o;
    } else if (o != null) {
      Asn1Sequence seq = Asn1Sequence.getInstance(o);
      PssParameters params = new PssParameters();

      // Defaults are set before the loop so that fields missing from the sequence keep them. Tags
      // may appear in any order.
      params.hashAlgorithm = defaultHashAlgorithm;
      params.maskGenAlgorithm = defaultMaskGenAlgorithm;
      params.saltLength = defaultSaltLength;
      params.trailerField = defaultTrailerField;

      for (int i = 0; i != seq.size(); i++) {
        Asn1Node p = (Asn1Node) seq.getObjectAt(i);
        InputViewController seqv = Asn1Sequence.TYPE;
        switch (p.tagNumber) {
          // Tags 0 to 3 are explicitly tagged. Any other tag number is rejected with
          // IllegalArgumentException.
          case 0:
            params.hashAlgorithm =
                    AsnAlgorithmId.getInstance((Asn1Sequence) seqv.decodeContextSpecific(p, true));
            break;
          case 1:
            params.maskGenAlgorithm =
                    AsnAlgorithmId.getInstance((Asn1Sequence) seqv.decodeContextSpecific(p, true));
            break;
          case 2:
            params.saltLength = (AsnInteger) AsnInteger.TYPE.decodeContextSpecific(p, true);
            break;
          case 3:
            params.trailerField = (AsnInteger) AsnInteger.TYPE.decodeContextSpecific(p, true);
            break;
          default:
            throw new IllegalArgumentException("unknown tag");
        }
      }

      return params;
    }

    return null;
  }

  /**
   * Fields equal to their default are left out, as DER requires for DEFAULT values. All four
   * fields must be non-null here.
   */
  @Override
  public final AsnPrimitive toAsn1Primitive() {
    AsnVector v = new AsnVector(4);

    if (!hashAlgorithm.equals(defaultHashAlgorithm)) {
      v.add(new TaggedAsnObject(true, 0, hashAlgorithm));
    }

    if (!maskGenAlgorithm.equals(defaultMaskGenAlgorithm)) {
      v.add(new TaggedAsnObject(true, 1, maskGenAlgorithm));
    }

    if (!saltLength.isSameOrEqual(defaultSaltLength)) {
      v.add(new TaggedAsnObject(true, 2, saltLength));
    }

    if (!trailerField.isSameOrEqual(defaultTrailerField)) {
      v.add(new TaggedAsnObject(true, 3, trailerField));
    }

    Asn1SequenceWriter sequence = new Asn1SequenceWriter(v, 0);
    sequence.cachedLength = -1;
    return sequence;
  }
}
