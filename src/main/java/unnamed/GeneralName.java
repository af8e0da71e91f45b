package unnamed;

import java.io.IOException;

/**
 * GeneralName 类，继承自 AbstractDerEncodable 类，实现了 ChoiceEncodable 接口
 * 作用：通用名字
 */

public final class GeneralName extends AbstractDerEncodable implements ChoiceEncodable {


    public AbstractDerEncodable value;

    public int tag;

    /**
     * 构造函数
     */
    public GeneralName(int tag, AbstractDerEncodable name) {
        this.value = name;
        this.tag = tag;
    }

    public GeneralName(ExtensionList extensionList) {
        this.value = extensionList;
        this.tag = 4;
    }

    public static GeneralName getInstance(Object obj) {
        if ((obj == null) || (obj instanceof GeneralName)) {
            return (GeneralName) obj;
        }
        if (obj instanceof Asn1InputStream) {
            Asn1InputStream s = (Asn1InputStream) obj;
            switch (s.sign) {
                case 1:
                case 2:
                case 6:
                    return new GeneralName(s.sign, (Ia5String) Ia5String.DECODER.decodeContextSpecific(s, false));

                case 4:
                    return new GeneralName(s.sign, ExtensionList.fromObject((Asn1Reader) Asn1Reader.SEQUENCE_DECODER.decodeContextSpecific(s, true)));

                case 0:
                case 3:
                case 5:
                    return new GeneralName(s.sign, (Asn1Reader) Asn1Reader.SEQUENCE_DECODER.decodeContextSpecific(s, false));

                case 7:
                    return new GeneralName(s.sign, (Asn1OctetString) Asn1OctetString.DECODER.decodeContextSpecific(s, false));

                case 8: {
                    Asn1Element identifier;
                    Asn1Object base;
                    if (s.tagType != 3 && s.tagType != 4 && !((base = s.getBaseObject()) instanceof Asn1Element)) {
                        identifier = Asn1Element.fromContents(Asn1OctetString.getInstance(base).octets, true);
                    } else {
                        identifier = (Asn1Element) Asn1Element.IMPLICIT_DECODER.decodeContextSpecific(s, false);
                    }
                    return new GeneralName(s.sign, identifier);
                }

                default:
                    throw new IllegalArgumentException(MiscUtils2.concatIntString(s.sign, "unknown tag: "));
            }
        }

        if (obj instanceof byte[]) {
            try {
                return getInstance(Asn1Object.fromBytes((byte[]) obj));
            } catch (IOException e) {
                throw new IllegalArgumentException("unable to parse encoded general name");
            }
        }

        throw new IllegalArgumentException("unknown object in getInstance: " + obj.getClass().getName());
    }

    @Override
    public final Asn1Object toAsn1Primitive() {
        return new TaggedDerObject(this.tag == 4, this.tag, this.value);
    }

    @Override
    public final String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append(this.tag);
        buf.append(": ");
        AbstractDerEncodable obj = this.value;
        switch (this.tag) {
            case 1:
            case 2:
                buf.append(HexUtils.toHexString(Ia5String.getInstance(obj).value));
                break;

            case 4:
                ExtensionList gb = ExtensionList.fromObject(obj);
                buf.append(gb.algorithm.formatValue(gb));
                break;

            case 6:
                buf.append(HexUtils.toHexString(Ia5String.getInstance(obj).value));
                break;

            default:
                buf.append(obj.toString());
        }
        return buf.toString();

    }

    public GeneralName() {}
}
