package unnamed;

// Pieces of library internals that were copied into CallbackRegistry3, moved here because they need
// Bouncy Castle's internal provider classes (a copy of ConfigurableProvider, AlgorithmRegistry2, and
// of ASN1ObjectIdentifier, Asn1Element), which the app's code does not build, and nothing in the app
// calls them: the provider's algorithm registration helpers and the OID parser. (MessageFormats and
// MiscUtils hold the same helpers over the real org.bouncycastle ConfigurableProvider.) Also here,
// called by nothing either: RecyclerView's package-private exception label, and four outlined
// index computations over helpers that nothing declares (IndexMath, OffsetMath). This file stays
// out of the build (see README).

import android.os.HandlerThread;
import android.util.Log;
import androidx.recyclerview.widget.RecyclerView;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class CallbackRegistry3LibraryCopies {
    /**
     * Registers the builder's full content under str2, then returns a new builder that starts with
     * str3.
     */
    public static StringBuilder appendAlgorithm(AlgorithmRegistry2 algorithmRegistry, String str, String str2, String str3, StringBuilder sb) {
        sb.append(str);
        algorithmRegistry.addAlgorithm(str2, sb.toString());
        return new StringBuilder().append(str3);
    }

    public static Asn1Element parseAsn1(String str) {
        return new Asn1Element(str).intern();
    }

    public static String addAlgorithmAndConcat(AlgorithmRegistry2 algorithmRegistry, String str, String str2, String str3, String str4) {
        algorithmRegistry.addAlgorithm(str, str2);
        return str3 + str4;
    }

    /**
     * The key is str3 and the value is str + str2.
     */
    public static StringBuilder addAlgorithmAndBuilder(AlgorithmRegistry2 algorithmRegistry, String str, String str2, String str3, String str4) {
        algorithmRegistry.addAlgorithm(str3, str + str2);
        return new StringBuilder(str4);
    }

    /**
     * Unlike appendAlgorithm, the builder content is the key here and str2 is the value.
     */
    public static StringBuilder appendAlgorithmChained(AlgorithmRegistry2 algorithmRegistry, String str, String str2, String str3, StringBuilder sb) {
        sb.append(str);
        algorithmRegistry.addAlgorithm(sb.toString(), str2);
        return new StringBuilder(str3);
    }

    public static void appendAndAddAlgorithm(StringBuilder sb, String str, AlgorithmRegistry2 algorithmRegistry, String str2) {
        sb.append(str);
        algorithmRegistry.addAlgorithm(str2, sb.toString());
    }

    public static int linearIndex(int i, int i1, int i2, int i3) {
        return IndexMath.scale(i + i1, i2) + i3;
    }

    public static int linearIndexWithOffset(int i, int i1, int i2, int i3, int i4) {
        return IndexMath.scale(i + i1 + i2, i3) + i4;
    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.exceptionLabel());
        return sb.toString();
    }

    public static int linearIndexWithBase(int i, int i1, int i2, int i3) {
        return OffsetMath.scale(i + i1, i2) + i3;
    }

    public static int linearIndexWithBase5(int i, int i1, int i2, int i3, int i4) {
        return OffsetMath.scale(i + i1 + i2, i3) + i4;
    }
}
