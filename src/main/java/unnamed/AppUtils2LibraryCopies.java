/*
 * Gathers drag and result hooks, shared constants and static helpers that keep no state between
 * calls: each helper reads only its arguments and the constants below. The hooks come either with
 * do-nothing or zero defaults or as abstract methods that a subclass must supply. The helpers
 * build a bounds-checked array iterator, square a six-word number into twelve words, wrap and look
 * up annotations, spell out access flags and choose an enum out of a set.
 */
package unnamed;

// Pieces of library internals that were merged into AppUtils2, moved here because they need the
// libraries' internal classes, which the app's code does not build, and nothing on the app's jobs
// calls them: androidx customview's ViewDragHelper.Callback and Guava's FutureCallback hooks
// (AppUtils2 has no subclass), kotlinx.coroutines' and kotlin-reflect's shared constants, Guava's
// Iterators.forArray, BouncyCastle's Nat192 square, dx's access-flag names, and kotlin-reflect's
// annotation helpers. This file stays out of the build (see README).

import android.view.View;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Set;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class AppUtils2LibraryCopies {

    // Both drag ranges default to zero, so a subclass that overrides neither reports no range in
    // either direction.
    public int getViewHorizontalDragRange(View child) {
        return 0;
    }

    public int getViewVerticalDragRange() {
        return 0;
    }

    // Edge, capture and drag-end events are ignored unless a subclass overrides them.
    public void onEdgeTouched(int edgeFlags, int pointerId) {
    }

    public void onViewCaptured(View capturedChild, int activePointerId) {
    }

    public abstract void onViewDragStateChanged(int state);

    public abstract void onViewPositionChanged(View changedView, int left, int top);

    public abstract void onViewReleased(View releasedChild, float xvel, float yvel);

    public void onEdgeDragEnded() {
    }

    public abstract void onFailure(Throwable throwable);

    public abstract void onSuccess(ResultPayload result);

    public abstract int clampViewPositionHorizontal(int left, View child);

    public abstract int clampViewPositionVertical(int top, View child);

    public abstract boolean tryCaptureView(View child, int pointerId);

    // Built once when the class loads and shared by every caller.
    public static final TypedEntry[] EMPTY_ITEMS = new TypedEntry[0];
    public static final NamedSymbol conditionFalse = new NamedSymbol("CONDITION_FALSE", 1);
    public static final DefaultCallback defaultCallback = new DefaultCallback(1);
    public static final DefaultSpec defaultSpec = new DefaultSpec();

    // The argument checks run before the empty case, so bad arguments throw even when length is 0.
    // index may equal length (the end position). For example, with a three-element array and
    // length 2, index 2 passes and index 3 throws. A zero length always gives the shared EMPTY
    // iterator.
    public static ArrayIterator forArray(int length, int index, Object[] array) {
        Checks.checkArgument(length >= 0);
        Checks.checkPositionIndexes(0, length, array.length);
        if (index < 0 || index > length) {
            throw new IndexOutOfBoundsException(Checks.badPositionIndexMessage(index, length, "index"));
        }
        if (length == 0) {
            return ArrayIterator.EMPTY;
        }
        return new ArrayIterator(length, index, array);
    }

    // Squares the six-word value x into the twelve words of zz.
    public static void squareWords(int[] x, int[] zz) {
        // Every word is read as unsigned through the 0xFFFFFFFF mask.
        long x0 = x[0] & 0xFFFFFFFFL;
        int zPos = 12;
        int carry = 0;
        int j = 5;
        // Working from x[5] down to x[1], each word's square is stored shifted right one bit into
        // the two output words above it. The bit that the shift drops moves through carry into the
        // top of the next lower word. The final left shift doubles the whole result, which turns
        // these halved squares back into squares while doubling the cross products added later.
        do {
            long xj = x[j--] & 0xFFFFFFFFL;
            long sq = xj * xj;
            zz[zPos - 1] = carry << 31 | (int) (sq >>> 33);
            zPos -= 2;
            zz[zPos] = (int) (sq >>> 1);
            carry = (int) sq;
        } while (j > 0);
        // x0 squared is not halved: its low word goes straight into zz[0], and its bit 32 is put
        // back into zz[1] below.
        long p0 = x0 * x0;
        zz[0] = (int) p0;
        long x1 = x[1] & 0xFFFFFFFFL;
        long zz2 = zz[2] & 0xFFFFFFFFL;
        // Columns are built from the lowest upward, and the high 32 bits of each column's sum (>>>
        // 32) are carried into the next column.
        long c1 = (p0 >>> 33 | carry << 31 & 0xFFFFFFFFL) + x1 * x0;
        int w1 = (int) c1;
        // Each finished column is shifted left one bit and takes the top bit of the column below
        // it (>>> 31). This is the doubling step, done one word at a time.
        zz[1] = w1 << 1 | (int) (p0 >>> 32) & 1;
        long x2 = x[2] & 0xFFFFFFFFL;
        int zz3 = zz[3];
        long zz4 = zz[4] & 0xFFFFFFFFL;
        long c2 = zz2 + (c1 >>> 32) + x2 * x0;
        int w2 = (int) c2;
        zz[2] = w2 << 1 | w1 >>> 31;
        long t21 = WordMath.mulAdd(x2, x1, c2 >>> 32, zz3 & 0xFFFFFFFFL);
        long c4 = zz4 + (t21 >>> 32);
        long x3 = x[3] & 0xFFFFFFFFL;
        long c5 = (zz[5] & 0xFFFFFFFFL) + (c4 >>> 32);
        long c6 = (zz[6] & 0xFFFFFFFFL) + (c5 >>> 32);
        long c3 = x3 * x0 + (t21 & 0xFFFFFFFFL);
        int w3 = (int) c3;
        zz[3] = w3 << 1 | w2 >>> 31;
        long t31 = WordMath.mulAdd(x3, x1, c3 >>> 32, c4 & 0xFFFFFFFFL);
        long t32 = WordMath.mulAdd(x3, x2, t31 >>> 32, c5 & 0xFFFFFFFFL);
        long c7 = c6 + (t32 >>> 32);
        long x4 = x[4] & 0xFFFFFFFFL;
        long c8 = (zz[7] & 0xFFFFFFFFL) + (c7 >>> 32);
        long c9 = (zz[8] & 0xFFFFFFFFL) + (c8 >>> 32);
        long c10 = x4 * x0 + (t31 & 0xFFFFFFFFL);
        int w4 = (int) c10;
        zz[4] = w4 << 1 | w3 >>> 31;
        long t41 = WordMath.mulAdd(x4, x1, c10 >>> 32, t32 & 0xFFFFFFFFL);
        long t42 = WordMath.mulAdd(x4, x2, t41 >>> 32, c7 & 0xFFFFFFFFL);
        long t43 = WordMath.mulAdd(x4, x3, t42 >>> 32, c8 & 0xFFFFFFFFL);
        long c11 = c9 + (t43 >>> 32);
        long x5 = x[5] & 0xFFFFFFFFL;
        long c12 = (zz[9] & 0xFFFFFFFFL) + (c11 >>> 32);
        long c13 = (zz[10] & 0xFFFFFFFFL) + (c12 >>> 32);
        long c14 = x5 * x0 + (t41 & 0xFFFFFFFFL);
        int w5 = (int) c14;
        zz[5] = w5 << 1 | w4 >>> 31;
        long t51 = WordMath.mulAdd(x5, x1, c14 >>> 32, t42 & 0xFFFFFFFFL);
        long t52 = WordMath.mulAdd(x5, x2, t51 >>> 32, t43 & 0xFFFFFFFFL);
        long t53 = WordMath.mulAdd(x5, x3, t52 >>> 32, c11 & 0xFFFFFFFFL);
        long t54 = WordMath.mulAdd(x5, x4, t53 >>> 32, 0xFFFFFFFFL & c12);
        long c15 = c13 + (t54 >>> 32);
        int w6 = (int) t51;
        zz[6] = w6 << 1 | w5 >>> 31;
        int w7 = (int) t52;
        zz[7] = w6 >>> 31 | w7 << 1;
        int w8 = (int) t53;
        zz[8] = w8 << 1 | w7 >>> 31;
        int w9 = (int) t54;
        zz[9] = w8 >>> 31 | w9 << 1;
        int w10 = (int) c15;
        zz[10] = w9 >>> 31 | w10 << 1;
        // The top word takes the last carry and the top bit of word 10.
        zz[11] = w10 >>> 31 | zz[11] + (int) (c15 >>> 32) << 1;
    }

    // Returns one wrapper for each annotation, in array order. An empty array gives an empty list.
    public static final ArrayList wrapAnnotations(Annotation[] annotations) {
        CommonUtils3.checkNotNull(annotations, "<this>");
        ArrayList wrappers = new ArrayList(annotations.length);
        for (Annotation annotation : annotations) {
            wrappers.add(new JavaAnnotationWrapper(annotation));
        }
        return wrappers;
    }

    // Only bits inside mask are named. Bits outside it are grouped in extra and shown as one
    // number. Bits 32, 64 and 128 are named by kind: kind 1 reads 32 as super, and kind 3 reads 64
    // as bridge and 128 as varargs. For example, flags 33 with mask 0xFFFF and kind 1 give
    // "public|super".
    public static String accessFlagsToString(int flags, final int mask, final int kind) {
        StringBuilder str = new StringBuilder(80);
        int extra = flags & ~mask;
        int differentFlag = flags & mask;
        if ((differentFlag & 1) != 0) {
            str.append("|public");
        }

        if ((differentFlag & 2) != 0) {
            str.append("|private");
        }

        if ((differentFlag & 4) != 0) {
            str.append("|protected");
        }

        if ((differentFlag & 8) != 0) {
            str.append("|static");
        }

        if ((differentFlag & 16) != 0) {
            str.append("|final");
        }

        if ((differentFlag & 32) != 0) {
            if (kind == 1) {
                str.append("|super");
            } else {
                str.append("|synchronized");
            }
        }

        if ((differentFlag & 64) != 0) {
            if (kind == 3) {
                str.append("|bridge");
            } else {
                str.append("|volatile");
            }
        }

        if ((differentFlag & 128) != 0) {
            if (kind == 3) {
                str.append("|varargs");
            } else {
                str.append("|transient");
            }
        }

        if ((differentFlag & 256) != 0) {
            str.append("|native");
        }

        if ((differentFlag & 512) != 0) {
            str.append("|interface");
        }

        if ((differentFlag & 1024) != 0) {
            str.append("|abstract");
        }

        if ((differentFlag & 2048) != 0) {
            str.append("|strictfp");
        }

        if ((differentFlag & 4096) != 0) {
            str.append("|synthetic");
        }

        if ((differentFlag & 8192) != 0) {
            str.append("|annotation");
        }

        if ((differentFlag & 16384) != 0) {
            str.append("|enum");
        }

        if ((differentFlag & 65536) != 0) {
            str.append("|constructor");
        }

        if ((differentFlag & 131072) != 0) {
            str.append("|declared_synchronized");
        }

        // When no bit was named, the formatted extra is written even if it is zero, so the result
        // is never empty.
        if (extra != 0 || str.length() == 0) {
            str.append('|');
            str.append(IntFormatter.format(extra));
        }

        // Every part starts with '|', so dropping the first character removes the leading
        // separator.
        return str.substring(1);
    }

    public static final Object pickEnum(Set set, Enum first, Enum second, Enum own, boolean covariant) {
        // In the covariant case, first wins over second when the set holds both. If the set holds
        // neither, found stays null. For example, with the set {first} and own null, the result is
        // first. The result is null when found is first and own is second. Otherwise a non-null
        // own takes precedence over found.
        if (covariant) {
            Enum found;
            if (set.contains(first)) {
                found = first;
            } else if (set.contains(second)) {
                found = second;
            } else {
                found = null;
            }
            return (CommonUtils3.equalsNullSafe(found, first) && CommonUtils3.equalsNullSafe(own, second)) ? null : own == null ? found : own;
        }
        // In the other case, a non-null own is added to the set before singleOrNull is applied.
        if (own != null) {
            return CollectionUtils3.singleOrNull(CollectionUtils3.toSet(CoroutineResult.plusElement(set, own)));
        }
        return CollectionUtils3.singleOrNull(set);
    }

    public static final JavaAnnotationWrapper findAnnotation(Annotation[] annotations, ElementKey fqName) {
        Annotation annotation;
        CommonUtils3.checkNotNull(annotations, "<this>");
        CommonUtils3.checkNotNull(fqName, "fqName");
        int length = annotations.length;
        int i = 0;
        // The scan is linear and stops at the first annotation whose class maps to fqName.
        // annotation is reset to null on each pass, so a scan that runs off the end, including one
        // over an empty array, leaves it null and the method returns null.
        while (true) {
            annotation = null;
            if (i < length) {
                annotation = annotations[i];
                if (CommonUtils3.equalsNullSafe(ClassIdMapper.classIdOf(DisplayUtils.javaClassOf(DisplayUtils.annotationClassOf(annotation))).asFqName(), fqName)) {
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        if (annotation != null) {
            return new JavaAnnotationWrapper(annotation);
        }
        return null;
    }
}
