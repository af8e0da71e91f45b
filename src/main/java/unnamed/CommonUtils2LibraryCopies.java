/*
 * Turns an ASN.1 value into indented text, checks a Kotlin type through its class descriptor or
 * its type parameter's bounds, builds a dispatcher around one shared cache, and acts as the
 * abstract base for curve fitters. For text output, asn1ToString converts its argument to a
 * primitive and hands it to dumpAsn1Object with an empty prefix. That method writes one line per
 * node and recurses into children, adding four spaces of indent per level. createInterpolator
 * picks one of three fitter subclasses from the sample count and a type code. expandAll feeds
 * numbers and commands through the subclass's expandTerm. objectCache is the only static state,
 * and createDispatcher is the only method that reads it.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1Boolean;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERTaggedObject;

// Pieces of library internals that were copied into CommonUtils2: Bouncy Castle's ASN.1 dump, a
// kotlin-reflect type check, a kotlinx-coroutines scheduler factory, and ConstraintLayout's curve
// fit base with its factory, merged with a font parser's charstring handler. Their types are the
// libraries' internal classes, which the app's code does not build; the only caller is
// ConstraintLayout's key frame code (CurveKeyFrames), which nothing in the app calls. So this file
// stays out of the build (see README).

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

/**
 * Subclasses provide the evaluation and expansion methods. The static helpers do not depend on any
 * instance.
 */
public abstract class CommonUtils2LibraryCopies {
    /**
     * Built once when the class loads. Every dispatcher that createDispatcher returns gets this
     * same instance.
     */
    public static final CapsuleNotificationHelper objectCache = new CapsuleNotificationHelper(20);

    /**
     * Returns true when the type's constructor descriptor passes both class checks and its name is
     * not the root name, or when the type itself is recursive. Otherwise, if that descriptor is a
     * type parameter, the answer comes from the parameter's upper bound, and in every other case
     * it is false.
     */
    public static final boolean isSelfReferential(KotlinType type) {
        ResolvedType descriptor = type.getConstructor().copy();
        // Because && binds tighter than ||, a null descriptor skips straight into the fallback
        // block. The cast to ClassDescriptor runs only after isClassDescriptor and isPrimitiveType
        // have both passed, thanks to short-circuiting.
        if (descriptor == null || (!TypeChecks.isClassDescriptor(descriptor) || !TypeChecks.isPrimitiveType(descriptor)
                || DescriptorUtils.getFqName((ClassDescriptor) descriptor).equals(SpecialNames.ROOT_NAME))
                && !TypeChecks.isRecursiveType(type)) {
            ResolvedType declared = type.getConstructor().copy();
            TypeParameterDescriptor typeParameter;
            if (declared instanceof TypeParameterDescriptor) {
                typeParameter = (TypeParameterDescriptor) declared;
            } else {
                typeParameter = null;
            }
            // Recursing on the upper bound follows a chain of type parameters bounded by type
            // parameters until it reaches a bound that is not one.
            if (typeParameter == null || !isSelfReferential(ConfigStore.upperBound(typeParameter))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Wraps poolNum in a Bucket and passes it to the dispatcher together with task and the shared
     * cache. The false and 14 arguments are fixed for every dispatcher.
     */
    public static StreamReader createDispatcher(int poolNum, ValueProvider task) {
        Bucket bucket = new Bucket(poolNum);
        CapsuleNotificationHelper objectCache = CommonUtils2LibraryCopies.objectCache;
        return new StreamReader(bucket, task, objectCache, false, 14);
    }

    /**
     * Appends to buf and returns nothing. The first instanceof branch that matches decides the
     * output, so more specific types must stay above their general fallbacks, such as BerSequence
     * and DERSequence above plain Sequence. Any type no branch matches is printed through its
     * toString.
     */
    public static void dumpAsn1Object(String prefix, ASN1Primitive obj, StringBuffer buf) {
        String lineSeparator = HexUtils.LINE_SEPARATOR;
        if (obj instanceof NullValue) {
            buf.append(prefix);
            buf.append("NULL");
            buf.append(lineSeparator);
        } else if (obj instanceof ASN1Sequence) {
            buf.append(prefix);
            if (obj instanceof BerSequence) {
                buf.append("BER Sequence");
            } else if (obj instanceof DERSequence) {
                buf.append("DER Sequence");
            } else {
                buf.append("Sequence");
            }

            buf.append(lineSeparator);
            ASN1Sequence seq = (ASN1Sequence) obj;
            // Children get four extra spaces of indent. With an empty prefix, child lines start
            // with four spaces and grandchild lines with eight.
            String tab = StringFormatter.joinTwo(prefix, "    ");
            int count = seq.size();
            for (int i = 0; i < count; ++i) {
                dumpAsn1Object(tab, seq.getObjectAt(i).toASN1Primitive(), buf);
            }
        } else if (obj instanceof ASN1Set) {
            buf.append(prefix);
            if (obj instanceof BerSet) {
                buf.append("BER Set");
            } else if (obj instanceof DERSet) {
                buf.append("DER Set");
            } else {
                buf.append("Set");
            }

            buf.append(lineSeparator);
            ASN1Set set = (ASN1Set) obj;
            String tab = StringFormatter.joinTwo(prefix, "    ");
            int count = set.size();
            for (int i = 0; i < count; ++i) {
                dumpAsn1Object(tab, set.getObjectAt(i).toASN1Primitive(), buf);
            }
        } else if (obj instanceof TaggedWrapper) {
            // The wrapper prints no line of its own; its wrapped value is dumped at the same
            // indent.
            dumpAsn1Object(prefix, ((TaggedWrapper) obj).wrapped, buf);
        } else if (obj instanceof ASN1TaggedObject) {
            buf.append(prefix);
            if (obj instanceof BerTagged) {
                buf.append("BER Tagged ");
            } else if (obj instanceof DERTaggedObject) {
                buf.append("DER Tagged ");
            } else {
                buf.append("Tagged ");
            }

            ASN1TaggedObject tagged = (ASN1TaggedObject) obj;
            buf.append(DescriptorResolver2.tagName(tagged.getTagClass(), tagged.getTagNo()));
            // Explicit tags add nothing after the tag name, while implicit tags append " IMPLICIT
            // " before the line ends.
            if (!tagged.isExplicit()) {
                buf.append(" IMPLICIT ");
            }

            buf.append(lineSeparator);
            String tab = prefix + "    ";
            ASN1Encodable base = tagged.getBaseObject();
            // Both branches finish with toASN1Primitive, so the recursive call always receives a
            // primitive whatever kind of encodable the base is.
            ASN1Primitive baseObj = (base instanceof ASN1Object ? (ASN1Object) base : base.toASN1Primitive()).toASN1Primitive();
            dumpAsn1Object(tab, baseObj, buf);
        } else if (obj instanceof ZeroOctet) {
            ZeroOctet octets = (ZeroOctet) obj;
            StringBuilder oct;
            if (obj instanceof BerOctetString) {
                oct = GlLogger.newPrefixedBuilder(prefix, "BER Constructed Octet String[");
            } else {
                oct = GlLogger.newPrefixedBuilder(prefix, "DER Octet String[");
            }
            // Only the length is printed, never the contents. A 16-byte value gives "DER Octet
            // String[16] ".
            oct.append(octets.octets.length);
            buf.append(oct.append("] ").toString());
            buf.append(lineSeparator);
        } else if (obj instanceof ASN1ObjectIdentifier) {
            StringBuilder oid = GlLogger.newPrefixedBuilder(prefix, "ObjectIdentifier(");
            oid.append(((ASN1ObjectIdentifier) obj).getId());
            oid.append(")");
            buf.append(oid.append(lineSeparator).toString());
        } else if (obj instanceof RelativeOid) {
            StringBuilder relOid = GlLogger.newPrefixedBuilder(prefix, "RelativeOID(");
            relOid.append(((RelativeOid) obj).oid);
            relOid.append(")");
            buf.append(relOid.append(lineSeparator).toString());
        } else if (obj instanceof ASN1Boolean) {
            StringBuilder b = GlLogger.newPrefixedBuilder(prefix, "Boolean(");
            b.append(((ASN1Boolean) obj).isTrue());
            b.append(")");
            buf.append(b.append(lineSeparator).toString());
        } else if (obj instanceof ASN1Integer) {
            StringBuilder v = GlLogger.newPrefixedBuilder(prefix, "Integer(");
            v.append(((ASN1Integer) obj).getValue());
            v.append(")");
            buf.append(v.append(lineSeparator).toString());
        } else if (obj instanceof BitStringBase) {
            BitStringBase bitString = (BitStringBase) obj;
            byte[] bytes = bitString.getBytes();
            int extraBits = bitString.getPadBits();
            StringBuilder bStr;
            if (bitString instanceof ASN1BitString) {
                bStr = GlLogger.newPrefixedBuilder(prefix, "DER Bit String[");
            } else if (bitString instanceof DlBitString) {
                bStr = GlLogger.newPrefixedBuilder(prefix, "DL Bit String[");
            } else {
                bStr = GlLogger.newPrefixedBuilder(prefix, "BER Bit String[");
            }

            // Prints the byte count and then the pad bits. Three bytes with four unused bits give
            // "DER Bit String[3, 4] ".
            bStr.append(bytes.length);
            bStr.append(", ");
            bStr.append(extraBits);
            buf.append(bStr.append("] ").toString());
            buf.append(lineSeparator);
        } else if (obj instanceof IA5String) {
            // For this and the other hex-printed string types, the raw data is shown as hex.
            // UTF8String, BMPString and the two time types print their text instead.
            appendStringValue(buf, GlLogger.newPrefixedBuilder(prefix, "IA5String("), HexUtils.toHexString(((IA5String) obj).data), lineSeparator);
        } else if (obj instanceof UTF8String) {
            appendStringValue(buf, GlLogger.newPrefixedBuilder(prefix, "UTF8String("), ((UTF8String) obj).getText(), lineSeparator);
        } else if (obj instanceof ByteArrayValue2) {
            appendStringValue(buf, GlLogger.newPrefixedBuilder(prefix, "NumericString("), HexUtils.toHexString(((ByteArrayValue2) obj).data), lineSeparator);
        } else if (obj instanceof PrintableString) {
            appendStringValue(buf, GlLogger.newPrefixedBuilder(prefix, "PrintableString("), HexUtils.toHexString(((PrintableString) obj).data), lineSeparator);
        } else if (obj instanceof VisibleString) {
            appendStringValue(buf, GlLogger.newPrefixedBuilder(prefix, "VisibleString("), HexUtils.toHexString(((VisibleString) obj).data), lineSeparator);
        } else if (obj instanceof BMPString) {
            appendStringValue(buf, GlLogger.newPrefixedBuilder(prefix, "BMPString("), ((BMPString) obj).getText(), lineSeparator);
        } else if (obj instanceof T61String) {
            appendStringValue(buf, GlLogger.newPrefixedBuilder(prefix, "T61String("), HexUtils.toHexString(((T61String) obj).data), lineSeparator);
        } else if (obj instanceof GraphicString) {
            appendStringValue(buf, GlLogger.newPrefixedBuilder(prefix, "GraphicString("), HexUtils.toHexString(((GraphicString) obj).data), lineSeparator);
        } else if (obj instanceof VideotexString) {
            appendStringValue(buf, GlLogger.newPrefixedBuilder(prefix, "VideotexString("), HexUtils.toHexString(((VideotexString) obj).data), lineSeparator);
        } else if (obj instanceof UtcTime) {
            appendStringValue(buf, GlLogger.newPrefixedBuilder(prefix, "UTCTime("), ((UtcTime) obj).getTimeString(), lineSeparator);
        } else if (obj instanceof GeneralizedTime) {
            appendStringValue(buf, GlLogger.newPrefixedBuilder(prefix, "GeneralizedTime("), ((GeneralizedTime) obj).getTimeString(), lineSeparator);
        } else if (obj instanceof VersionNumber) {
            VersionNumber versionNumber = (VersionNumber) obj;
            // BigInteger reads the bytes as a signed big-endian number. Bytes 0x01 0x00 print as
            // "DER Enumerated(256)".
            buf.append(prefix + "DER Enumerated(" + new BigInteger(versionNumber.bytes) + ")" + lineSeparator);
        } else if (obj instanceof ObjectDescriptor) {
            ObjectDescriptor od = (ObjectDescriptor) obj;
            appendStringValue(buf, GlLogger.newPrefixedBuilder(prefix, "ObjectDescriptor("), HexUtils.toHexString(od.value.data), lineSeparator);
        } else if (obj instanceof ExternalData) {
            ExternalData ext = (ExternalData) obj;
            buf.append(prefix + "External " + lineSeparator);
            // From here on the External's fields sit one level deeper than the "External" header
            // line, which was written with the outer prefix.
            prefix = prefix + "    ";
            if (ext.directReference != null) {
                buf.append(GlLogger.newPrefixedBuilder(prefix, "Direct Reference: ").append(ext.directReference.oid)
                        .append(lineSeparator).toString());
            }

            ASN1Integer indirectReference = ext.indirectReference;
            if (indirectReference != null) {
                buf.append(GlLogger.newPrefixedBuilder(prefix, "Indirect Reference: ").append(indirectReference.toString())
                        .append(lineSeparator).toString());
            }

            ASN1Primitive dataValueDescriptor = ext.dataValueDescriptor;
            if (dataValueDescriptor != null) {
                // An absent data value descriptor is skipped. The encoding line and the encoding
                // value below are always written.
                dumpAsn1Object(prefix, dataValueDescriptor, buf);
            }

            buf.append(GlLogger.newPrefixedBuilder(prefix, "Encoding: ").append(ext.encoding).append(lineSeparator).toString());
            dumpAsn1Object(prefix, ext.encodingValue, buf);
        } else {
            StringBuilder eI = StringFormatter.startBuilder(prefix);
            eI.append(obj.toString());
            buf.append(eI.append(lineSeparator).toString());
        }

    }

    /**
     * Every line this builds ends with ") " before the separator, which keeps these lines
     * consistent with the octet and bit string lines.
     */
    private static void appendStringValue(StringBuffer buf, StringBuilder builder, String value, String lineSeparator) {
        builder.append(value);
        builder.append(") ");
        buf.append(builder.append(lineSeparator).toString());
    }

    /**
     * Primitives are dumped as they are; any other encodable is first converted with
     * toASN1Primitive.
     */
    public static String asn1ToString(ASN1Encodable obj) {
        ASN1Primitive primitive;
        if (obj instanceof ASN1Primitive) {
            primitive = (ASN1Primitive) obj;
        } else {
            if (obj == null) {
                // Only a null obj reaches this line, so the text is always "unknown object type
                // null".
                return "unknown object type " + obj;
            }
            primitive = obj.toASN1Primitive();
        }

        StringBuffer buf = new StringBuffer();
        dumpAsn1Object("", primitive, buf);
        return buf.toString();
    }

    /**
     * Type 0 gives a PolynomialInterpolator, type 2 gives a LinearInterpolator holding the first
     * sample, and any other type gives a SplineInterpolator. A single sample forces type 2, so xs
     * = {0.5} with type 0 yields the single-sample fitter at position 0.5.
     */
    public static CommonUtils2LibraryCopies createInterpolator(int type, double[] xs, double[][] ys) {
        if (xs.length == 1) {
            type = 2;
        }

        if (type != 0) {
            if (type != 2) {
                SplineInterpolator interpolator = new SplineInterpolator();
                // The coefficient array has one slot per column of the first row of ys. Every row
                // is expected to have that width.
                int dimensions = ys[0].length;
                interpolator.coefficients = new double[dimensions];
                // The spline keeps references to the caller's arrays rather than copies, so later
                // changes to xs or ys show up in it.
                interpolator.xs = xs;
                interpolator.ys = ys;
                if (dimensions > 2) {
                    double previous = 0.0;
                    int i = 0;
                    while (i < xs.length) {
                        double current = ys[i][0];
                        if (i > 0) {
                            // result is not used
                            Math.hypot(current - previous, current - previous);
                        }
                        i++;
                        previous = current;
                    }
                }
                return interpolator;
            }
            double position = xs[0];
            double[] values = ys[0];
            LinearInterpolator constant = new LinearInterpolator();
            constant.position = position;
            constant.values = values;
            return constant;
        }
        return new PolynomialInterpolator(xs, ys);
    }

    public abstract double[] getKnots();

    /**
     * Collects numbers as operands until a PathCommand appears. Input [1, 2, C, 3] calls
     * expandTerm([1, 2], C), replaces the operands with its result, then appends 3. Tokens that
     * are neither numbers nor commands throw ClassCastException.
     */
    public void expandAll(List src) {
        ArrayList dst = new ArrayList<>();
        Iterator it = src.iterator();

        while (it.hasNext()) {
            Object token = it.next();
            if (token instanceof PathCommand) {
                List res = expandTerm(dst, (PathCommand) token);
                // dst is cleared before res is copied in. expandTerm must therefore return a
                // different list, because returning its own argument would leave the operands
                // empty.
                dst.clear();
                if (res != null) {
                    dst.addAll(res);
                }
            } else {
                dst.add((Number) token);
            }
        }

    }

    public abstract double valueAt(double t);

    public abstract double evaluate(double t);

    /**
     * This method and the two evaluators below write their results into the caller's dst array
     * instead of returning them.
     */
    public abstract void evaluateDerivatives(double pos, double[] dst);

    public abstract void evaluateFloat(double pos, float[] dst);

    public abstract void evaluateInto(double pos, double[] dst);

    /**
     * Receives the operands collected so far. A null return leaves no operands for the next
     * command.
     */
    public abstract List expandTerm(ArrayList values, PathCommand command);
}
