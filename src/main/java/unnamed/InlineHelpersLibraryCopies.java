package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import com.hihonor.grayrelease.util.GrayReleaseConfig;
import com.hihonor.grayrelease.util.GrayReleaseTestUtils;
import java.util.Date;
import java.util.HashSet;

// Not in the build: outlined helpers of InlineHelpers that nothing in the app calls, moved aside
// unchanged (their types IntCombiner, OffsetCombiner, DescribedValue, StringSource, TextSink are library internals).
final class InlineHelpersLibraryCopies {
    public static int combineSum(int first, int second, int third, int other) {
        // The three-way sum wraps silently on int overflow before it is combined.
        return IntCombiner.combine(first + second + third, other);
    }

    public static int combineSumPlus(int first, int second, int third, int other, int extra) {
        // extra is added after combining, not included in the sum.
        return OffsetCombiner.combine(first + second + third, other) + extra;
    }

    public static String appendDescribed(DescribedValue value, StringBuilder builder) {
        builder.append(value.toString());
        return builder.toString();
    }

    public static StringBuilder newBuilder(StringSource source, String text) {
        // source is only null-checked; its content is never used.
        source.getClass();
        return new StringBuilder().append(text);
    }

    public static void writeFour(TextSink sink, String first, String second, String third, String fourth) {
        sink.write(first);
        sink.write(second);
        sink.write(third);
        sink.write(fourth);
    }
}
