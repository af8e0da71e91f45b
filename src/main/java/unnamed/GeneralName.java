/*
 * Holds one name value as a context tag number plus its ASN.1 content, converting between that
 * form, tagged ASN.1 objects and DER bytes. getInstance parses input by tag number,
 * toASN1Primitive rebuilds the tagged object, and toString renders it for display. Tag 4 wraps an
 * X500Name and is the only tag read and written with explicit tagging; every other tag is
 * implicit.
 */
package unnamed;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.x500.X500Name;

/**
 * GeneralName 类，继承自 ASN1Object 类，实现了 ChoiceEncodable 接口
 * 作用：通用名字
 */

public final class GeneralName extends ASN1Object implements ChoiceEncodable {


    /**
     * The concrete type of this content depends on tag, as chosen in getInstance.
     */
    public ASN1Object value;

    public int tag;

    /**
     * 构造函数
     */
    public GeneralName(int tag, ASN1Object name) {
        this.value = name;
        this.tag = tag;
    }

    public GeneralName(X500Name extensionList) {
        this.value = extensionList;
        this.tag = 4;
    }

    /**
     * Null and existing GeneralName instances return as is, tagged objects are decoded by tag
     * number, byte arrays are parsed and passed back through this method, and anything else throws
     * IllegalArgumentException.
     */
    public static GeneralName getInstance(Object obj) {
        if ((obj == null) || (obj instanceof GeneralName)) {
            return (GeneralName) obj;
        }
        if (obj instanceof ASN1TaggedObject) {
            ASN1TaggedObject s = (ASN1TaggedObject) obj;
            // Tags outside 0 to 8 throw IllegalArgumentException naming the tag.
            switch (s.getTagNo()) {
                case 1:
                case 2:
                case 6:
                    return new GeneralName(s.getTagNo(), (Ia5String) Ia5String.DECODER.decodeContextSpecific(s, false));

                case 4:
                    // Only this case reads the content explicitly (true), matching the tag == 4
                    // flag used in toASN1Primitive.
                    return new GeneralName(s.getTagNo(), X500Name.getInstance((ASN1Sequence) ASN1Sequence.getInstance(s, true)));

                case 0:
                case 3:
                case 5:
                    return new GeneralName(s.getTagNo(), (ASN1Sequence) ASN1Sequence.getInstance(s, false));

                case 7:
                    return new GeneralName(s.getTagNo(), (ASN1OctetString) ASN1OctetString.getInstance(s, false));

                case 8: {
                    ASN1ObjectIdentifier identifier;
                    identifier = ASN1ObjectIdentifier.getInstance(s, false);
                    return new GeneralName(s.getTagNo(), identifier);
                }

                default:
                    throw new IllegalArgumentException(MiscUtils2.concatIntString(s.getTagNo(), "unknown tag: "));
            }
        }

        if (obj instanceof byte[]) {
            try {
                // An IOException from parsing becomes IllegalArgumentException, so bad input of
                // any form surfaces as one exception type.
                return getInstance(ASN1Primitive.fromByteArray((byte[]) obj));
            } catch (IOException e) {
                throw new IllegalArgumentException("unable to parse encoded general name");
            }
        }

        throw new IllegalArgumentException("unknown object in getInstance: " + obj.getClass().getName());
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        // Explicit tagging is chosen only for tag 4, so an object built by getInstance encodes
        // back with the same tagging it was read with.
        return new DERTaggedObject(this.tag == 4, this.tag, this.value);
    }

    @Override
    public final String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append(this.tag);
        buf.append(": ");
        ASN1Object obj = this.value;
        // Tags 1, 2 and 6 print their Ia5String value in hex, tag 4 prints the X500Name form, and
        // others use the content's own toString; for example, tag 2 gives "2: " followed by the
        // hex.
        switch (this.tag) {
            case 1:
            case 2:
                buf.append(HexUtils.toHexString(Ia5String.getInstance(obj).value));
                break;

            case 4:
                X500Name gb = X500Name.getInstance(obj);
                buf.append(gb.toString());
                break;

            case 6:
                buf.append(HexUtils.toHexString(Ia5String.getInstance(obj).value));
                break;

            default:
                buf.append(obj.toString());
        }
        return buf.toString();

    }

    /**
     * Leaves tag 0 and value null until both fields are assigned.
     */
    public GeneralName() {}
}
