/*
 * Turns an element whose encoding disagrees with its implicit tag into a concrete value, choosing
 * the conversion by tagNumber. unexpectedConstructed handles constructed encodings through reader
 * methods. unexpectedPrimitive builds value objects from the raw contents bytes. Tag numbers with
 * no case here are passed to the InputViewController versions.
 */
package unnamed;

public final class ImplicitTagConverter extends InputViewController {
   public final int tagNumber;

    public ImplicitTagConverter(Class type, int tagNumber) {
        super(type, 0);
        this.tagNumber = tagNumber;
    }


    @Override
    public Asn1Object unexpectedConstructed(Asn1Reader reader) {
        // For constructed encodings, only tags 1, 4, 14, 17 and 18 are converted; 17 hands back
        // the reader itself, and 12 is rejected outright.
        switch (this.tagNumber) {
            case 1:
                return reader.readBoolean();
            case 4:
                return reader.readOctetString();
            case 12:
                throw new IllegalStateException("unexpected implicit constructed encoding");
            case 14:
                return reader.readTime();
            case 17:
                return reader;
            case 18:
                return reader.readNumeric();
            default:
                return super.unexpectedConstructed(reader);
        }
    }


    @Override
    public Asn1Object unexpectedPrimitive(ByteArrayField field) {
        // Starting from the field lets the cases that break, rather than return, fall through to
        // the shared return at the end.
        Asn1Object value = field;
        switch (this.tagNumber) {
            case 0:
                return new DerEndOfContents(field.contents);
            case 1:
                return Asn1Primitive.fromBytes(field.contents);
            case 2:
                return DerIntegerValue.fromBytes(field.contents);
            case 3:
                return VersionNumber.fromBytes(field.contents, false);
            case 5:
                return new DerNullValue(field.contents);
            case 6:
                return new GeneralizedTimeValue(field.contents);
            case 7:
                return new GraphicStringValue(field.contents);
            case 8:
                return new Ia5StringValue(field.contents);
            case 9:
                return new IntegerValue(field.contents);
            case 10:
                // Contents must be empty: zero bytes give the shared EmptyOctetString.INSTANCE,
                // while even one byte throws IllegalStateException.
                if (field.contents.length != 0) {
                    throw new IllegalStateException("malformed NULL encoding encountered");
                }
                return EmptyOctetString.INSTANCE;
            case 11:
                return new NumericStringValue(field.contents);
            case 12:
                // The contents are first read as a GraphicStringValue, which the descriptor then
                // wraps.
                return new ObjectDescriptorValue(new GraphicStringValue(field.contents));
            case 13:
                return Asn1Element.fromBytes(field.contents, false);
            case 14:
                // the field itself is already the primitive value
                break;
            case 15:
                // Tag 15 replaces the default with a DerReservedValue built from the contents.
                value = new DerReservedValue(field.contents);
                break;
            case 16:
                return new RelativeOidValue(field.contents);
            case 19:
                return new T61StringValue(field.contents);
            case 20:
                return new UtcTimeValue(field.contents);
            case 21:
                return new Utf8StringValue(field.contents);
            case 22:
                return new UniversalStringValue(field.contents);
            case 23:
                return new VideotexStringValue(field.contents);
            case 24:
                return new VisibleStringValue(field.contents);
            default:
                return super.unexpectedPrimitive(field);
        }

        return value;
    }
}
