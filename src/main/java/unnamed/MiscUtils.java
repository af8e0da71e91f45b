package unnamed;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.jcajce.provider.asymmetric.EC;

public abstract class MiscUtils {
    /**
     * Maps levels 1..5 to LOW..SUPER_HIGH. Any other value returns the string "null", not a null
     * reference.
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

    public static float mapValue(float f, float f2, float f3, float f4) {
        // Shifts f by f2, scales by f3, then adds f4. For example, mapValue(5, 2, 3, 1) =
        // (5-2)*3+1 = 10.
        return (f - f2) * f3 + f4;
    }

    public static androidx.fragment.app.FragmentTransaction createTransaction(androidx.fragment.app.FragmentManager pVar, androidx.fragment.app.FragmentManager pVar2) {
        // getClass() only forces a NullPointerException when pVar is null. pVar is otherwise
        // unused.
        pVar.getClass();
        return pVar2.beginTransaction();
    }

    public static String substringRange(int i, int i2, String str) {
        // Mind the argument order: i trims from the end and i2 from the start. substringRange(1,
        // 2, "abcdef") returns "cde". It throws if i + i2 exceeds the length.
        return str.substring(i2, str.length() - i);
    }

    public static String appendSize(Asn1Reader asn1Reader, StringBuilder sb) {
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

    public static String concat3(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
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

    public static StringBuilder addAlgorithmAndReset(AlgorithmRegistry2 algorithmRegistry2, String str, String str2, String str3, StringBuilder sb) {
        sb.append(str);
        sb.append(str2);
        algorithmRegistry2.addAlgorithm(str3, sb.toString());
        // Returns a fresh builder for the next key. The passed-in builder keeps what was appended.
        return new StringBuilder();
    }

    /**
     * Registers both names against the same shared EC attribute map and returns that map.
     */
    public static Map addEcAlgorithms(AlgorithmRegistry2 algorithmRegistry2, String str, String str2, String str3, String str4) {
        algorithmRegistry2.addAlgorithm(str, str2, EC.generalEcAttributes);
        algorithmRegistry2.addAlgorithm(str3, str4, EC.generalEcAttributes);
        return EC.generalEcAttributes;
    }

    public static FieldElement combineThree(FieldElement fieldElement, FieldElement fieldElement2, FieldElement fieldElement3) {
        // Computes a² + b + c for the field elements a, b and c.
        return fieldElement.squareElement().add4(fieldElement2).add4(fieldElement3);
    }

    public static void logDebug(int i, String str, String str2) {
        Log.d(str2, new StringBuilder(str).append(i).toString());
    }

    public static void putErrorEntry(int i, String str, HashMap hashMap, String str2) {
        // Replaces any earlier entry under key str2.
        hashMap.put(str2, new ErrorEntry(i, str));
    }

    public static void addKeyedAlgorithm(AlgorithmRegistry2 algorithmRegistry2, String str, String str2, String str3, Asn1Element asn1Element) {
        algorithmRegistry2.addAlgorithm(str3, asn1Element, str + str2);
    }

    public static void appendAndAddAlgorithm(AlgorithmRegistry2 algorithmRegistry2, String str, String str2, String str3, StringBuilder sb) {
        sb.append(str);
        sb.append(str2);
        algorithmRegistry2.addAlgorithm(str3, sb.toString());
    }

    /**
     * Closes in argument order. If one close throws, the remaining ones are not closed.
     */
    public static void closeAll(TypeDescriptor typeDescriptor, TypeDescriptor typeDescriptor2, TypeDescriptor typeDescriptor3, TypeDescriptor typeDescriptor4, TypeDescriptor typeDescriptor5) {
        TypeConstants2.close(typeDescriptor);
        TypeConstants2.close(typeDescriptor2);
        TypeConstants2.close(typeDescriptor3);
        TypeConstants2.close(typeDescriptor4);
        TypeConstants2.close(typeDescriptor5);
    }

    public static void appendEncoded(String str, String str2, StringBuilder sb) {
        // Only str is escaped; str2 is appended as is.
        sb.append(Entities2.escape(str));
        sb.append(str2);
    }

    public static void appendKeyAndAdd(StringBuilder sb, Asn1Element asn1Element, AlgorithmRegistry2 algorithmRegistry2, String str) {
        sb.append(asn1Element);
        algorithmRegistry2.addAlgorithm(sb.toString(), str);
    }

    public static void appendFields(StringBuilder sb, String str, String str2, int i, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(i);
        sb.append(str3);
    }

    /**
     * Values outside 1..9 throw a NullPointerException through throw null. The other lookups here
     * return the string "null" instead.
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
     * Unknown stages return the string "null".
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
