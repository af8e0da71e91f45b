/*
 * Stateless static helpers. They map small int codes to names and build strings by appending to a
 * StringBuilder. They also register algorithms in a BouncyCastle ConfigurableProvider, compute an
 * EC field expression, close streams and log. Several builder helpers append to the caller's
 * StringBuilder and return its whole content, so text already in the builder becomes part of the
 * result.
 */
package unnamed;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.jcajce.provider.asymmetric.EC;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.bouncycastle.math.ec.ECFieldElement;

public abstract class MiscUtils {
    /**
     * Codes 1 to 5 map to LOW through SUPER_HIGH. Any other code gives the string "null", not a
     * null reference.
     */
    public static String levelName(int level) {
        if (level != 1) {
            if (level != 2) {
                if (level != 3) {
                    if (level != 4) {
                        if (level != 5) {
                            return "null";
                        }
                        return "SUPER_HIGH";
                    }
                    return "VERY_HIGH";
                }
                return "HIGH";
            }
            return "MID";
        }
        return "LOW";
    }

    /**
     * Computes (f - f2) * f3 + f4. For example, mapValue(5, 2, 3, 1) is 10.
     */
    public static float mapValue(float f, float f2, float f3, float f4) {
        return (f - f2) * f3 + f4;
    }

    /**
     * getClass only forces a NullPointerException if pVar is null. The transaction is begun on
     * pVar2.
     */
    public static androidx.fragment.app.FragmentTransaction createTransaction(androidx.fragment.app.FragmentManager pVar, androidx.fragment.app.FragmentManager pVar2) {
        pVar.getClass();
        return pVar2.beginTransaction();
    }

    public static String substringRange(int endTrim, int startTrim, String text) {
        // Mind the argument order: endTrim trims from the end and startTrim from the start. substringRange(1,
        // 2, "abcdef") returns "cde". It throws if endTrim + startTrim exceeds the length.
        return text.substring(startTrim, text.length() - endTrim);
    }

    /**
     * The return value is the builder's whole content, not just the size.
     */
    public static String appendSize(ASN1Sequence asn1Reader, StringBuilder sb) {
        sb.append(asn1Reader.size());
        return sb.toString();
    }

    public static String appendClassName(Class cls, StringBuilder sb, String str) {
        sb.append(cls.getName());
        sb.append(str);
        return sb.toString();
    }

    public static String concatObject(Object obj, String str) {
        return new StringBuilder(str).append(obj).toString();
    }

    public static String appendSuffix(String str, int i, StringBuilder sb) {
        sb.append(str.substring(i));
        return sb.toString();
    }

    public static String appendValue(String str, Asn1Element asn1Element) {
        return new StringBuilder(str).append(asn1Element).toString();
    }

    public static String concat3(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    public static String appendIntAndString(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static String appendLongAndChar(StringBuilder sb, long j, char c) {
        sb.append(j);
        sb.append(c);
        return sb.toString();
    }

    public static String appendStringAndChar(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }

    /**
     * The class name registered under key is whatever sb already held, plus prefix and suffix. An
     * empty sb with "org.x." and "Y" registers "org.x.Y". A fresh empty builder is returned for
     * the next call, and the passed builder keeps its text.
     */
    public static StringBuilder addAlgorithmAndReset(ConfigurableProvider algorithmRegistry2, String prefix, String suffix, String key, StringBuilder sb) {
        sb.append(prefix);
        sb.append(suffix);
        algorithmRegistry2.addAlgorithm(key, sb.toString());
        return new StringBuilder();
    }

    /**
     * Both algorithms are registered with the same attribute map instance, which is read from the
     * EC provider class.
     */
    public static Map addEcAlgorithms(ConfigurableProvider algorithmRegistry2, String firstKey, String firstClassName, String secondKey, String secondClassName) {
        Map generalEcAttributes = generalEcAttributes();
        algorithmRegistry2.addAlgorithm(firstKey, firstClassName, generalEcAttributes);
        algorithmRegistry2.addAlgorithm(secondKey, secondClassName, generalEcAttributes);
        return generalEcAttributes;
    }

    /** BouncyCastle keeps EC's attribute map private; it is read as it stands. */
    private static Map generalEcAttributes() {
        // setAccessible is needed because the field is private. Because the field is static, get
        // is called with null. A missing field or refused access ends as IllegalStateException
        // wrapping the reflective exception.
        try {
            Field field = EC.class.getDeclaredField("generalEcAttributes");
            field.setAccessible(true);
            return (Map) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Computes a² + b + c in the field.
     */
    public static ECFieldElement combineThree(ECFieldElement fieldElement, ECFieldElement fieldElement2, ECFieldElement fieldElement3) {
        return fieldElement.square().add(fieldElement2).add(fieldElement3);
    }

    /**
     * The logged message is the prefix followed directly by the value.
     */
    public static void logDebug(int value, String prefix, String tag) {
        Log.d(tag, new StringBuilder(prefix).append(value).toString());
    }

    public static void putErrorEntry(int errorCode, String errorMessage, HashMap hashMap, String key) {
        // Replaces any earlier entry under the same key.
        hashMap.put(key, new AiSearchErrorInfo(errorCode, errorMessage));
    }

    /**
     * The class name is prefix and suffix joined, registered under both key and the OID.
     */
    public static void addKeyedAlgorithm(ConfigurableProvider algorithmRegistry2, String classPrefix, String classSuffix, String key, ASN1ObjectIdentifier asn1Element) {
        algorithmRegistry2.addAlgorithm(key, asn1Element, classPrefix + classSuffix);
    }

    /**
     * Same as addAlgorithmAndReset, but the builder is kept, so further appends build on the
     * registered text.
     */
    public static void appendAndAddAlgorithm(ConfigurableProvider algorithmRegistry2, String prefix, String suffix, String key, StringBuilder sb) {
        sb.append(prefix);
        sb.append(suffix);
        algorithmRegistry2.addAlgorithm(key, sb.toString());
    }

    /**
     * Closes in argument order. An exception from one close stops the later ones from being
     * closed.
     */
    public static void closeAll(Closeable typeDescriptor, Closeable typeDescriptor2, Closeable typeDescriptor3, Closeable typeDescriptor4, Closeable typeDescriptor5) throws IOException {
        typeDescriptor.close();
        typeDescriptor2.close();
        typeDescriptor3.close();
        typeDescriptor4.close();
        typeDescriptor5.close();
    }

    public static void appendEncoded(String maskedText, String plainText, StringBuilder sb) {
        // Only maskedText is masked; plainText is appended as is.
        sb.append(Entities2.anonymize(maskedText));
        sb.append(plainText);
    }

    /**
     * The key is the builder's existing content followed by the OID text.
     */
    public static void appendKeyAndAdd(StringBuilder sb, ASN1ObjectIdentifier asn1Element, ConfigurableProvider algorithmRegistry2, String str) {
        sb.append(asn1Element);
        algorithmRegistry2.addAlgorithm(sb.toString(), str);
    }

    public static void appendFields(StringBuilder sb, String first, String second, int value, String last) {
        sb.append(first);
        sb.append(second);
        sb.append(value);
        sb.append(last);
    }

    /**
     * Codes 1 to 9 map to side names. Any other value executes throw null, which raises
     * NullPointerException.
     */
    public static String constraintSideName(int i) {
        switch (i) {
            case 1:
                return "NONE";
            case 2:
                return "LEFT";
            case 3:
                return "TOP";
            case 4:
                return "RIGHT";
            case 5:
                return "BOTTOM";
            case 6:
                return "BASELINE";
            case 7:
                return "CENTER";
            case 8:
                return "CENTER_X";
            case 9:
                return "CENTER_Y";
            default:
                throw null;
        }
    }

    /**
     * Codes 1 to 6 map to stage names. Other codes give the string "null".
     */
    public static String stageName(int i) {
        switch (i) {
            case 1:
                return "INITIALIZE";
            case 2:
                return "RESOURCE_CACHE";
            case 3:
                return "DATA_CACHE";
            case 4:
                return "SOURCE";
            case 5:
                return "ENCODE";
            case 6:
                return "FINISHED";
            default:
                return "null";
        }
    }

    /**
     * 1 is PASSIVE and 2 is ACTIVE. Anything else gives the string "null".
     */
    public static String stateName(int i) {
        if (i != 1) {
            if (i != 2) {
                return "null";
            }
            return "ACTIVE";
        }
        return "PASSIVE";
    }
}
