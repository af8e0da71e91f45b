/*
 * Static number and graph helpers, plus abstract atomic-update hooks for a future's state. The
 * modular inverse routines split the 32-bit words of an odd modulus and a value into 30-bit limbs.
 * They then run batches of 30 divsteps, each batch yielding a step matrix t = {u, v, q, r}, and
 * apply it to the coefficients d and e with montgomeryMultiply and to f and g with
 * montgomeryReduce. Finally they normalize d and join it back into words. dfsCollect and visitNode
 * walk a graph with one shared visited set and a handler called before and after each node's
 * neighbors. The rest builds int ranges, a lazily created coroutine scope tied to a lifecycle, a
 * time zone offset text, and ids and clear operations for MMKV key-value stores.
 */
package unnamed;

// Pieces of library internals that were copied into FieldElement, moved here because they need
// the libraries' internal classes, which the app's code does not build, and nothing in the app
// calls them: Guava's AbstractFuture atomic helper, Bouncy Castle's modular inversion (Mod; its
// one caller, CryptoUtils, calls the real org.bouncycastle.math.raw.Mod), kotlin-reflect's
// debug text, builtin-override check and DFS, kotlin's range helpers, lifecycleScope, and the
// analytics SDK's time zone text and MMKV helpers. This file stays out of the build (see README).

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class FieldElementLibraryCopies {
    public static final LiveDataResultCallback sharedBuilder = new LiveDataResultCallback();

    // ---- Guava's AbstractFuture atomic helper (no app code calls or implements these)

    public abstract boolean compareAndSetValue(FutureState future, Object expected, Object update);

    public abstract boolean compareAndSetListeners(FutureState future, FutureListener expected, FutureListener update);

    public abstract boolean compareAndSetWaiters(FutureState future, FutureWaiter expected, FutureWaiter update);

    public abstract void putNext(FutureWaiter waiter, FutureWaiter next);

    public abstract void putThread(FutureWaiter waiter, Thread thread);

    // ---- Bouncy Castle's Mod (safegcd modular inversion); CryptoUtils now calls org.bouncycastle.math.raw.Mod.modOddInverseVar

    // Adds b into a (30-bit limbs) and returns the sign of the top limb.
    public static int addWords(final int[] a, final int[] b, final int len) {
        final int top = len - 1;
        int carry = 0;
        // Every limb below the top is kept to 30 bits, and its overflow moves up as carry through
        // a signed shift, so a negative sum borrows; e.g. 0x3FFFFFFF + 1 leaves 0 and carries 1.
        for (int i = 0; i < top; ++i) {
            final int sum = a[i] + b[i] + carry;
            a[i] = (0x3FFFFFFF & sum);
            carry = sum >> 30;
        }
        // The top limb takes the last carry without masking, so it carries the sign of the whole
        // number; shifting it by 30 gives -1 for a negative top and 0 for a top below 2^30.
        return (a[top] = a[top] + b[top] + carry) >> 30;
    }

    // Splits 32-bit words into 30-bit limbs.
    public static void convert32To30(final int[] from, final int[] to, int bits) {
        int available = 0;
        long acc = 0L;
        int src = 0;
        int dst = 0;
        while (bits > 0) {
            // acc holds the bits not yet emitted and available counts them; a new word is pulled
            // in only when fewer than 30 bits, or fewer than the bits still wanted, are left.
            if (available < Math.min(30, bits)) {
                // The 0xFFFFFFFFL mask stops a word with its top bit set from sign-extending into
                // acc.
                acc |= (from[src] & 0xFFFFFFFFL) << available;
                available += 32;
                ++src;
            }
            int next = dst + 1;
            // Example: one word 0xFFFFFFFF with bits 32 gives limb 0x3FFFFFFF, then limb 3 from
            // the two leftover bits; to must hold (bits + 29) / 30 limbs.
            to[dst] = ((int) acc & 0x3FFFFFFF);
            acc >>>= 30;
            available -= 30;
            bits -= 30;
            dst = next;
        }
    }

    // Joins 30-bit limbs back into 32-bit words.
    public static void convert30To32(final int[] from, final int[] to, int bits) {
        int src = 0;
        long acc = 0L;
        int dst = 0;
        int available = 0;
        while (bits > 0) {
            while (available < Math.min(32, bits)) {
                // A limb is widened with its sign, so the words come out right only for
                // non-negative limbs; e.g. limbs 0x3FFFFFFF and 3 with bits 32 join into the word
                // 0xFFFFFFFF.
                acc |= (long) from[src] << available;
                available += 30;
                ++src;
            }
            to[dst] = (int) acc;
            acc >>>= 32;
            available -= 32;
            bits -= 32;
            ++dst;
        }
    }

    // Applies the step matrix to the coefficient pair: d becomes (u*d + v*e) / 2^30 and e becomes
    // (q*d + r*e) / 2^30. Both are kept modulo md by adding multiples of it, so that each division
    // by 2^30 is exact.
    public static void montgomeryMultiply(int len, int[] d, int[] e, int[] t, int mInv, int[] md) {
        int u = t[0];
        int v = t[1];
        int q = t[2];
        int r = t[3];
        int top = len - 1;
        int signD = d[top] >> 31;
        int signE = e[top] >> 31;
        // A negative d adds u extra moduli to the new d and q to the new e; a negative e adds v
        // and r likewise.
        int mdAdd = (u & signD) + (v & signE);
        int meAdd = (signD & q) + (signE & r);
        int modLow = md[0];
        int dLow = d[0];
        int eLow = e[0];
        long lu = u;
        long ld = dLow;
        long lv = v;
        long le = eLow;
        long cd = lv * le + lu * ld;
        long lq = q;
        long lr = r;
        long ce = le * lr + ld * lq;
        long lm = modLow;
        // mInv inverts the low modulus limb, so mdFix is congruent to -cd * mInv mod 2^30, and
        // adding mdFix moduli clears the low 30 bits of the new d while mdAdd stays folded in;
        // meFix does the same for e.
        long mdFix = mdAdd - ((int) cd * mInv + mdAdd & 0x3FFFFFFF);
        long meFix = meAdd - ((int) ce * mInv + meAdd & 0x3FFFFFFF);
        // The low sums are now multiples of 2^30, so the shift is exact and starts each carry.
        long carryE = lm * meFix + ce >> 30;
        long carryD = lm * mdFix + cd >> 30;
        int i = 1;
        while (i < len) {
            int mi = md[i];
            int di = d[i];
            int ei = e[i];
            long ldi = di;
            long lei = ei;
            long lmi = mi;
            // Each higher limb's result is stored one limb lower, which performs the division by
            // 2^30, and the bits above 30 carry on to the next limb.
            long accD = CarryMath.mulAdd(lmi, mdFix, lv * lei + lu * ldi, carryD);
            long accE = CarryMath.mulAdd(lmi, meFix, lei * lr + ldi * lq, carryE);
            int prev = i - 1;
            d[prev] = (int) accD & 0x3FFFFFFF;
            carryD = accD >> 30;
            e[prev] = (int) accE & 0x3FFFFFFF;
            i++;
            carryE = accE >> 30;
        }
        // The final carries become the new top limbs, signed and unmasked.
        d[top] = (int) carryD;
        e[top] = (int) carryE;
    }

    // Negates the limbs in place and returns the sign of the top limb.
    public static int subWordsTo(final int len, final int[] array) {
        final int top = len - 1;
        int borrow = 0;
        for (int i = 0; i < top; ++i) {
            final int diff = borrow - array[i];
            array[i] = (0x3FFFFFFF & diff);
            borrow = diff >> 30;
        }
        return (array[top] = borrow - array[top]) >> 30;
    }

    // Applies the same step matrix to f and g without any modulus: f becomes (u*f + v*g) / 2^30
    // and g becomes (q*f + r*g) / 2^30. The batch of divsteps that built t makes both low sums
    // multiples of 2^30, so the shifts are exact.
    public static void montgomeryReduce(int len, int[] f, int[] g, int[] t) {
        final int u = t[0];
        final int v = t[1];
        final int q = t[2];
        final int r = t[3];
        final int fLow = f[0];
        final int gLow = g[0];
        final long lu = u;
        final long lf = fLow;
        final long lv = v;
        final long lg = gLow;
        final long lq = q;
        final long lr = r;
        long carryF = lv * lg + lu * lf >> 30;
        long carryG = lg * lr + lf * lq >> 30;
        int i = 1;
        while (i < len) {
            final int fi = f[i];
            final int gi = g[i];
            final long lfi = fi;
            final long lgi = gi;
            final long accF = CarryMath.mulAdd(lv, lgi, lu * lfi, carryF);
            final long accG = CarryMath.mulAdd(lr, lgi, lq * lfi, carryG);
            final int prev = i - 1;
            f[prev] = (int) accF & 0x3FFFFFFF;
            g[prev] = 0x3FFFFFFF & (int) accG;
            carryG = accG >> 30;
            i++;
            carryF = accF >> 30;
        }
        final int top = len - 1;
        f[top] = (int) carryF;
        g[top] = (int) carryG;
    }

    // Constant-time inverse of value modulo an odd modulus; returns 0 when no inverse exists.
    public static int tryInvertBinaryWords(final int[] modulus, final int[] value, final int[] result) {
        final int len32 = modulus.length;
        // The bit length of the modulus; e.g. 8 words whose top word has its high bit set give 256
        // bits and (256 + 29) / 30 = 9 limbs.
        final int bits = (len32 << 5) - Integer.numberOfLeadingZeros(modulus[len32 - 1]);
        final int len30 = (bits + 29) / 30;
        final int[] d = new int[len30];
        final int[] e = new int[len30];
        final int[] f = new int[len30];
        final int[] g = new int[len30];
        final int[] md = new int[len30];
        // The start state is f = modulus, g = value, d = 0 and e = 1, so d*value ≡ f and e*value ≡
        // g modulo the modulus. Every batch keeps both congruences, and once g is 0 with f = ±1,
        // ±d is the inverse.
        e[0] = 1;
        convert32To30(value, g, bits);
        convert32To30(modulus, md, bits);
        System.arraycopy(md, 0, f, 0, len30);
        final int modLow = md[0];
        // Four Newton steps invert the odd low limb modulo 2^32; an odd x is its own inverse mod
        // 8, and each step doubles the correct bits. With modLow = 3, inv1 = (2 - 9) * 3 = -21,
        // and -21 * 3 = -63 ≡ 1 mod 64.
        final int inv1 = (2 - modLow * modLow) * modLow;
        final int inv2 = (2 - modLow * inv1) * inv1;
        final int inv3 = (2 - modLow * inv2) * inv2;
        final int mInv = (2 - modLow * inv3) * inv3;
        // The divstep bound for this bit length, run in batches of 30; e.g. 256 bits give (12544 +
        // 47) / 17 = 740 steps, so 25 batches.
        final int maxDivsteps = (bits * 49 + ((bits < 46) ? 80 : 47)) / 17;
        int delta = 0;
        for (int divsteps = 0; divsteps < maxDivsteps; divsteps += 30) {
            int fi = f[0];
            int gi = g[0];
            int v = 0;
            int q = 0;
            // The matrix starts as 2^30 times the identity and the g row is halved each step, so
            // all entries stay integers and after 30 steps t holds the batch matrix scaled by
            // 2^30.
            int r = 1073741824;
            int u = 1073741824;
            for (int step = 0; step < 30; ++step) {
                // Branch-free step: c1 is all ones for a negative delta, c2 for an odd g, and swap
                // only when g is odd and delta is not negative, so every step runs the same
                // instructions.
                final int c1 = delta >> 31;
                final int c2 = -(gi & 1);
                final int x = gi - ((fi ^ c1) & c2);
                final int y = q - ((u ^ c1) & c2);
                final int z = r - ((v ^ c1) & c2);
                final int swap = c2 & ~c1;
                // delta becomes 1 - delta on a swap ((delta ^ -1) + 2) and delta + 1 otherwise
                // ((delta ^ 0) + 1).
                delta = (delta ^ swap) - (swap - 1);
                fi += x & swap;
                u += y & swap;
                v += swap & z;
                gi = x >> 1;
                q = y >> 1;
                r = z >> 1;
            }
            // Each batch moves d and e modulo the modulus and f and g exactly, all divided by
            // 2^30.
            final int[] t = { u, v, q, r };
            montgomeryMultiply(len30, d, e, t, mInv, md);
            montgomeryReduce(len30, f, g, t);
        }
        int gBits = 0;
        final int top = len30 - 1;
        // f is negated when its top limb is negative, so a final f of -1 counts as 1.
        final int signF = f[top] >> 31;
        int carry = 0;
        int k = 0;
        while (k < top) {
            final int w = (f[k] ^ signF) - signF + carry;
            f[k] = w & 0x3FFFFFFF;
            k++;
            carry = w >> 30;
        }
        f[top] = (f[top] ^ signF) - signF + carry;
        // d first gets the modulus added when negative and is negated along with f; the next pass
        // adds the modulus once more if that left d negative, so d ends in the modulus range.
        final int signD = d[top] >> 31;
        int carryD = 0;
        int j = 0;
        while (j < top) {
            final int w = (d[j] + (md[j] & signD) ^ signF) - signF + carryD;
            d[j] = w & 0x3FFFFFFF;
            j++;
            carryD = w >> 30;
        }
        final int signD2 = (d[top] = (d[top] + (signD & md[top]) ^ signF) - signF + carryD) >> 31;
        int carryD2 = 0;
        for (int n = 0; n < top; n++) {
            final int w = d[n] + (md[n] & signD2) + carryD2;
            d[n] = w & 0x3FFFFFFF;
            carryD2 = w >> 30;
        }
        d[top] = d[top] + (signD2 & md[top]) + carryD2;
        // result is written before the check, so it is overwritten even when no inverse exists.
        convert30To32(d, result, bits);
        // fAcc is 0 only when f is exactly 1 (low limb 1, all others 0), and only then does fIsOne
        // go negative.
        int fAcc = f[0] ^ 1;
        for (int n = 1; n < len30; n++) {
            fAcc |= f[n];
        }
        final int fIsOne = (fAcc & 1 | fAcc >>> 1) - 1;
        for (int n = 0; n < len30; n++) {
            gBits |= g[n];
        }
        // gBits is 0 only once g has reached 0, so the result is -1 when f is 1 and g is 0,
        // meaning the value had an inverse, and 0 otherwise.
        return (fIsOne & (gBits >>> 1 | gBits & 1) - 1) >> 31;
    }

    // Variable-time inverse of value modulo an odd modulus.
    public static boolean tryInvertWords(final int[] modulus, final int[] value, final int[] result) {
        final int len32 = modulus.length;
        final int bits = (len32 << 5) - Integer.numberOfLeadingZeros(modulus[len32 - 1]);
        final int len30 = (bits + 29) / 30;
        final int[] d = new int[len30];
        final int[] e = new int[len30];
        final int[] f = new int[len30];
        final int[] g = new int[len30];
        final int[] md = new int[len30];
        e[0] = 1;
        convert32To30(value, g, bits);
        convert32To30(modulus, md, bits);
        System.arraycopy(md, 0, f, 0, len30);
        final int top = len30 - 1;
        // eta starts lower the shorter g's top limb is; e.g. with a 256-bit modulus a value
        // filling its 16-bit top limb gives -1, while a zero top limb gives -16.
        int eta = -1 - (Integer.numberOfLeadingZeros(g[top] | 1) - (len30 * 30 + 2 - bits));
        final int modLow = md[0];
        final int inv1 = (2 - modLow * modLow) * modLow;
        final int inv2 = (2 - modLow * inv1) * inv1;
        final int inv3 = (2 - modLow * inv2) * inv2;
        final int mInv = (2 - modLow * inv3) * inv3;
        final int maxDivsteps = (bits * 49 + ((bits < 46) ? 80 : 47)) / 17;
        int lenFG = len30;
        int divsteps = 0;
        // This loop stops as soon as g is zero, and returns false once the divstep bound is spent.
        while (!KotlinSupport.isZero(lenFG, g)) {
            if (divsteps >= maxDivsteps) {
                return false;
            }
            divsteps += 30;
            int fi = f[0];
            int gi = g[0];
            int u = 1;
            int stepsLeft = 30;
            int q = 0;
            int v = 0;
            int r = 1;
            while (true) {
                // Shifts out all of g's trailing zeros at once; OR-ing -1 << stepsLeft caps the
                // count at the steps left in the batch, e.g. g = 8 with 30 steps left shifts by 3.
                final int zeros = Integer.numberOfTrailingZeros(gi | -1 << stepsLeft);
                int gShifted = gi >> zeros;
                final int uShifted = u << zeros;
                v <<= zeros;
                eta -= zeros;
                stepsLeft -= zeros;
                // Once the 30 steps of the batch are used, the matrix is applied and the inner
                // loop leaves for the next batch.
                if (stepsLeft <= 0) {
                    final int[] t = { uShifted, v, q, r };
                    montgomeryMultiply(len30, d, e, t, mInv, md);
                    montgomeryReduce(lenFG, f, g, t);
                    final int last = lenFG - 1;
                    final int fn = f[last];
                    final int gn = g[last];
                    final int below = lenFG - 2;
                    // When at least two limbs remain and both top limbs are only sign bits (0 or
                    // -1), the top limb is folded into the one below and f and g get one limb
                    // shorter, so later batches do less work.
                    if ((below >> 31 | fn >> 31 ^ fn | gn >> 31 ^ gn) == 0) {
                        f[below] = fn << 30 | f[below];
                        g[below] |= gn << 30;
                        lenFG--;
                    }
                    break;
                }
                int w;
                int x;
                // A negative eta swaps roles: eta flips sign, f takes g, g takes -f, the f row of
                // the matrix takes the g row and the g row takes the negated f row.
                if (eta < 0) {
                    eta = -eta;
                    final int negF = -fi;
                    final int negV = -v;
                    w = -uShifted;
                    int limit = eta + 1;
                    if (limit > stepsLeft) {
                        limit = stepsLeft;
                    }
                    // -1 >>> 32 - limit masks the low limit bits, further limited to 6 bits here
                    // and 4 bits in the other branch; g then becomes f * x + g.
                    x = (gShifted * gShifted - 2) * (gShifted * negF) & (-1 >>> 32 - limit & 0x3F);
                    v = r;
                    r = negV;
                    fi = gShifted;
                    gShifted = negF;
                } else {
                    int limit = eta + 1;
                    if (limit > stepsLeft) {
                        limit = stepsLeft;
                    }
                    x = -1 >>> 32 - limit & 0xF & -(fi + ((fi + 1 & 4) << 1)) * gShifted;
                    w = q;
                    q = uShifted;
                }
                gi = fi * x + gShifted;
                r += x * v;
                u = q;
                q = q * x + w;
            }
        }
        // A negative d gets the modulus added; a negative f then negates both d and f, so f = -1
        // turns into 1.
        final int signF = f[lenFG - 1] >> 31;
        int signD = d[top] >> 31;
        if (signD < 0) {
            signD = addWords(d, md, len30);
        }
        if (signF < 0) {
            signD = subWordsTo(len30, d);
            subWordsTo(lenFG, f);
        }
        // A final f other than 1 means the value and modulus share a factor, so false is returned
        // and result is left untouched.
        if (!KotlinSupport.isOne(lenFG, f)) {
            return false;
        }
        // Negating d may have left it negative; one more modulus brings it into range before it is
        // written.
        if (signD < 0) {
            addWords(d, md, len30);
        }
        convert30To32(d, result, bits);
        return true;
    }

    // Uses the constant-time routine, with array as the modulus, p1 as the value and p2 receiving
    // the inverse; a 0 result becomes an ArithmeticException.
    public static void invertWords(final int[] array, final int[] p1, final int[] p2) {
        if (tryInvertBinaryWords(array, p1, p2) == 0) {
            throw new ArithmeticException("Inverse does not exist.");
        }
    }

    // ---- kotlin-reflect internals (type checker debug text, builtin override check, DFS)

    public static final String describeChain(final TypeConstructorKey type) {
        // Debug text of a type constructor: its string, hash and class, then one fqName and class
        // line per descriptor, walking outward through each containing node until none is left.
        final StringBuilder sb = new StringBuilder();
        appendLine("type: " + type, sb);
        appendLine("hashCode: " + type.hashCode(), sb);
        appendLine("javaClass: " + type.getClass().getCanonicalName(), sb);
        for (DescriptorNode node = type.getDescriptor(); node != null; node = node.getContainingNode()) {
            appendLine("fqName: ".concat(DescriptorNames.renderer.render(node)), sb);
            appendLine("javaClass: " + node.getClass().getCanonicalName(), sb);
        }
        return sb.toString();
    }

    public static final void appendLine(final String s, final StringBuilder sb) {
        sb.append(s);
        sb.append('\n');
    }

    // True when the member's name is listed and either its fully qualified name is listed and it
    // has no value parameters, or it is a builtin with an overridden member that passes this check
    // recursively; result stays false on every other path.
    public static boolean isBuiltinOverride(final CallableMember callableMemberDescriptor) {
        boolean contains = BuiltinNames.names.contains(callableMemberDescriptor.getName());
        boolean result = false;
        if (!contains) {
            return false;
        }
        if (!CollectionHelpers.containsElement(BuiltinNames.fqNames, DescriptorFqNames.of(callableMemberDescriptor))
                || !callableMemberDescriptor.getValueParameters().isEmpty()) {
            if (!BuiltinChecks.isBuiltin(callableMemberDescriptor)) {
                return result;
            }
            Collection overridden = callableMemberDescriptor.getOverriddenDescriptors();
            if (overridden.isEmpty()) {
                return result;
            }
            Iterator iterator = overridden.iterator();
            CallableMember next;
            do {
                if (!iterator.hasNext()) {
                    return result;
                }
                next = (CallableMember) iterator.next();
            } while (!isBuiltinOverride(next));
        }
        return true;
    }

    // One visited set is shared across all start nodes, so a node reached from two starts is
    // handled once; the handler's result() is the answer.
    public static Object dfsCollect(final Collection collection, final NeighborSource neighbors, final ToastUtils2 handler) {
        LockHolder2 visited = new LockHolder2(4);
        for (Object node : collection) {
            visitNode(node, neighbors, visited, handler);
        }
        return handler.result();
    }

    // A node is handled only the first time it is added to visited. A false beforeChildren skips
    // both its neighbors and afterChildren, so afterChildren runs only after all neighbors.
    // Recursion depth grows with the longest unvisited path.
    public static void visitNode(final Object o, final NeighborSource neighbors, final LockHolder2 visited, final ToastUtils2 handler) {
        if (o == null) {
            Object[] args = new Object[3];
            // Both switches are on 22, so a null node always throws an IllegalArgumentException
            // naming parameter 'current' of kotlin/reflect/jvm/internal/impl/utils/DFS.doDfs.
            switch (22) {
                case 1:
                case 5:
                case 8:
                case 11:
                case 15:
                case 18:
                case 21:
                case 23:
                    args[0] = "neighbors";
                    break;
                case 2:
                case 12:
                case 16:
                case 19:
                case 24:
                    args[0] = "visited";
                    break;
                case 3:
                case 6:
                case 13:
                case 25:
                    args[0] = "handler";
                    break;
                case 9:
                    args[0] = "predicate";
                    break;
                case 10:
                case 14:
                    args[0] = "node";
                    break;
                case 22:
                    args[0] = "current";
                    break;
                default:
                    args[0] = "nodes";
                    break;
            }
            args[1] = "kotlin/reflect/jvm/internal/impl/utils/DFS";
            switch (22) {
                case 7:
                case 8:
                case 9:
                    args[2] = "ifAny";
                    break;
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                    args[2] = "dfsFromNode";
                    break;
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                    args[2] = "topologicalOrder";
                    break;
                case 22:
                case 23:
                case 24:
                case 25:
                    args[2] = "doDfs";
                    break;
                default:
                    args[2] = "dfs";
                    break;
            }
            String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);
            throw new IllegalArgumentException(message);
        }
        else if (((HashSet) visited.value).add(o)) {
            if (handler.beforeChildren(o)) {
                for (Object neighbor : neighbors.getNeighbors(o)) {
                    visitNode(neighbor, neighbors, visited, handler);
                }
                handler.afterChildren(o);
            }
        }
    }

    // The walk's handler is an AccessFilter over the predicate, a one-element flag array and 0,
    // and its result is cast to Boolean.
    public static Boolean ifAny(final Collection collection, final NeighborSource neighbors, final ElementContext predicate) {
        final boolean[] array = new boolean[1];
        return (Boolean) dfsCollect(collection, neighbors, new AccessFilter(predicate, array, 0));
    }

    // ---- kotlin stdlib ranges

    public static BuildScope withStep(final IntSpan span, final int step) {
        // The step must be positive, and the new progression keeps the span's direction; e.g. a
        // span from 10 to 1 with step -1 and step 3 gives first 10, last 1, step -3.
        if (!(step > 0)) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + '.');
        }
        int actualStep = span.step <= 0 ? -step : step;
        return new BuildScope(span.first, span.last, actualStep);
    }

    public static IntSpan rangeUntil(final int n, final int n2) {
        // An end of Integer.MIN_VALUE returns IntSpan.EMPTY, since n2 - 1 would wrap to
        // Integer.MAX_VALUE; otherwise the end is exclusive, e.g. 0 and 5 give 0..4 with step 1.
        if (n2 <= Integer.MIN_VALUE) {
            return IntSpan.EMPTY;
        }
        return new IntSpan(n, n2 - 1, 1);
    }

    // ---- androidx lifecycle-runtime-ktx's lifecycleScope

    // Returns the cached scope of the lifecycle, creating and publishing one if none is set yet.
    public static final LifecycleBoundScope getLifecycleScope(final LifecycleSource owner) {
        // Lock-free create-once: an empty reference gets a new scope with a fresh supervisor job
        // on the main immediate dispatcher, set only if the reference is still null. A thread that
        // loses the race loops, finds the winner's scope and returns that instead of its own.
        LifecycleBase lifecycle = owner.getLifecycle();
        ScopeReference ref;
        LifecycleBoundScope scope;
        MainDispatcherBase mainDispatcher;
        do {
            ref = lifecycle.scopeRef;
            scope = (LifecycleBoundScope) ((AtomicReference) ref.reference).get();
            if (scope != null) {
                return scope;
            }
            SupervisorHandle job = Jobs.newSupervisorJob();
            CoroutineDispatcherBase defaultDispatcher = DispatcherDefaults.defaultDispatcher;
            mainDispatcher = MainDispatchers.main;
            CoroutineContextBase context = ContextOps.plus(job, mainDispatcher.getImmediate());
            scope = new LifecycleBoundScope(lifecycle, context);
        } while (!((AtomicReference) ref.reference).compareAndSet(null, scope));
        // Only the thread whose compareAndSet won gets here, so the registration task is launched
        // once per lifecycle, on the main immediate dispatcher.
        KotlinSupport.launch(scope, mainDispatcher.getImmediate(), null, new LifecycleRegisterTask(scope, null), 2);
        return scope;
    }

    // ---- the analytics SDK's time zone text and MMKV store helpers, which nothing calls

    public static String getTimeZoneDescription() {
        TextUtils.isEmpty("XXX");
        String description;
        try {
            final Calendar instance = Calendar.getInstance();
            // The XXX pattern formats the default zone's offset as ISO 8601 text, such as +08:00,
            // or Z for a zero offset; any failure is logged and gives an empty string.
            description = new SimpleDateFormat("XXX", Locale.getDefault()).format(instance.getTime());
        }
        catch (final Throwable t) {
            MapFactory.logFailure("TimeUtils", new StringBuilder("getTimeZoneDesc fail="), t);
            description = "";
        }
        return description;
    }

    public static MMKV getMmkv(final String s) {
        final Context context = ModeState.getContext();
        // A missing app context gives a null store, which every caller below checks for.
        if (context == null) {
            AnalyticsLogger.error("MMKVUtils", "getSPName context is null");
            return null;
        }
        // The id starts from what concatThree builds of the hianalytics_ prefix, the store name
        // and _mmkv_. A non-blank instance tag is added trimmed with an underscore, then the
        // process name with ':' turned into '_', or the package name when the process name is
        // blank.
        final StringBuilder sb = StringFormatter.concatThree("hianalytics_", s, "_mmkv_");
        final String instanceTag = AnalyticsConfigHolder.instance.config.instanceTag;
        if (instanceTag != null && instanceTag.trim().length() > 0) {
            sb.append(instanceTag.trim());
            sb.append("_");
        }
        final String processName = ModeState.getProcessName();
        return MMKV.mmkvWithID(sb.append(processName.trim().length() > 0 ? processName.replace(":", "_") : context.getPackageName()).toString(), 2);
    }

    public static String getStringFromSp(final String s, final String s3) {
        // s is the store name and s3 the key; an empty name or key, or a missing store, gives an
        // empty string, as does a missing key through the default.
        if (TextUtils.isEmpty((CharSequence) s3) || TextUtils.isEmpty((CharSequence) s)) {
            AnalyticsLogger.error("MMKVUtils", "getString illegal spKey=" + s3 + ",spName=" + s);
            return "";
        }
        final MMKV mmkv = getMmkv(s);
        String string;
        if (mmkv != null) {
            string = mmkv.getString(s3, "");
        }
        else {
            string = "";
        }
        return string;
    }

    public static void clearDataByTag(final String s) {
        if (TextUtils.isEmpty((CharSequence) s)) {
            AnalyticsLogger.warn("MMKVUtils", "clearTypeDataByTag emptyTag=" + s);
            return;
        }
        // The default config tag is removed as it stands; any other tag is removed as three keys
        // (what joinTwo builds with -oper and -maint, and the tag plus -diffprivacy), never
        // clearing whole stores.
        if ("_default_config_tag".equals(s)) {
            clearMmkvData(s, false);
        }
        else {
            final String operTag = StringFormatter.joinTwo(s, "-oper");
            final String maintTag = StringFormatter.joinTwo(s, "-maint");
            final String diffPrivacyTag = s + "-diffprivacy";
            clearMmkvData(operTag, false);
            clearMmkvData(maintTag, false);
            clearMmkvData(diffPrivacyTag, false);
        }
    }

    // Calls run one at a time. With b true each of the three stores is emptied, trimmed, dropped
    // from memory and closed. With b false only the key s is removed, from stat_v2_1 and
    // cached_v2_1.
    public static synchronized void clearMmkvData(final String s, final boolean b) {
        AnalyticsLogger.info("MMKVUtils", "clearDataFile tag=" + s + ",isClearAll=" + b);
        final MMKV mmkv = getMmkv("stat_v2_1");
        if (mmkv != null) {
            // Sizes before and after are logged so each clear's effect shows in the log.
            final long a = mmkv.totalSize();
            if (b) {
                mmkv.clearAll();
                mmkv.trim();
                mmkv.clearMemoryCache();
            }
            else {
                mmkv.remove(s);
                mmkv.trim();
            }
            AnalyticsLogger.info("MMKVUtils", "clearDataFile stat_v2_1 data preSize=" + a + ",nowSize=" + mmkv.totalSize());
            if (b) {
                // A store is closed only after a full clear; after a key removal it stays open.
                mmkv.close();
            }
        }
        final MMKV mmkv2 = getMmkv("cached_v2_1");
        if (mmkv2 != null) {
            final long a2 = mmkv2.totalSize();
            if (b) {
                mmkv2.clearAll();
                mmkv2.trim();
                mmkv2.clearMemoryCache();
            }
            else {
                mmkv2.remove(s);
                mmkv2.trim();
            }
            AnalyticsLogger.info("MMKVUtils", "clearDataFile cached_v2_1 data preSize=" + a2 + ",nowSize=" + mmkv2.totalSize());
            if (b) {
                mmkv2.close();
            }
        }
        final MMKV mmkv3 = getMmkv("common_nc");
        if (mmkv3 != null) {
            final long a3 = mmkv3.totalSize();
            if (b) {
                mmkv3.clearAll();
                mmkv3.trim();
                mmkv3.clearMemoryCache();
            }
            // Without b, common_nc is not changed at all; only its size is logged.
            AnalyticsLogger.info("MMKVUtils", "clearDataFile common_nc data preSize=" + a3 + ",nowSize=" + mmkv3.totalSize());
            if (b) {
                mmkv3.close();
            }
        }
    }
}
