/*
 * A multi-purpose holder whose kind, primary and secondary fields mean something different in each
 * role. As a precompute callback it rescales a cached window table of curve points. As a signer it
 * keeps a key in primary and a SecureRandom in secondary, both set by init, and signs or verifies
 * digests. As a size provider it sizes a view from an ExtendedFloatingActionButton's settings.
 * With a Room database it reads and writes long preferences. With kind 6 it is a grouped LRU map,
 * with a sentinel node in primary and a key-to-node HashMap in secondary, driven by put, get and
 * removeOldest. Each method casts the fields to the types its role expects.
 */
package unnamed;

import org.bouncycastle.math.ec.ScaleXPointMap;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import androidx.room.RoomDatabase;

import com.bumptech.glide.load.Options;
public final class TaggedHolder2 implements DsaSigner, PrecomputeCallback, ClassDataSource, SizeProvider, DecodeListener {
    public final int kind;
    public Object primary;
    public Object secondary;

    public TaggedHolder2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    @Override
    public PrecompInfo precompute(PrecompInfo existing) {
        WindowPrecompInfo existingInfo;
        if (existing instanceof WindowPrecompInfo) {
            existingInfo = (WindowPrecompInfo) existing;
        } else {
            existingInfo = null;
        }
        WindowPrecompInfo basePoint = (WindowPrecompInfo) this.primary;
        int precompBlocks = basePoint.width;
        int size = basePoint.points.length;
        // An existing table is reused only if its width is at least the base table's and both its
        // point and negated-point arrays have at least as many entries; its countdown drops by one
        // while it is positive.
        if (existingInfo != null && existingInfo.width >= precompBlocks) {
            CurvePoint[] existingPoints = existingInfo.points;
            if (existingPoints != null && existingPoints.length >= size) {
                CurvePoint[] existingNegated = existingInfo.negatedPoints;
                if (existingNegated != null && existingNegated.length >= size) {
                    int i = existingInfo.countdown;
                    if (i > 0) {
                        existingInfo.countdown = i - 1;
                    }
                    return existingInfo;
                }
            }
        }
        // Otherwise a fresh table is built: the base countdown and width are copied, and every
        // point, plus the doubled point when one exists, is scaled by the factor held in
        // secondary.
        WindowPrecompInfo result = new WindowPrecompInfo();
        result.countdown = basePoint.countdown;
        CurvePoint twicePoint = ((WindowPrecompInfo) this.primary).twicePoint;
        if (twicePoint != null) {
            result.twicePoint = twicePoint.scale((FieldElement) ((ScaleXPointMap) this.secondary).scale);
        }
        CurvePoint[] sourcePoints = ((WindowPrecompInfo) this.primary).points;
        CurvePoint[] scaledPoints = new CurvePoint[size];
        for (int i2 = 0; i2 < sourcePoints.length; i2++) {
            ScaleXPointMap pointMap = (ScaleXPointMap) this.secondary;
            scaledPoints[i2] = sourcePoints[i2].scale((FieldElement) pointMap.scale);
        }
        result.points = scaledPoints;
        result.width = precompBlocks;
        // Negations are stored next to the points so later steps can use either sign without
        // negating again.
        CurvePoint[] negatedPoints = new CurvePoint[size];
        for (int i3 = 0; i3 < size; i3++) {
            negatedPoints[i3] = scaledPoints[i3].negate();
        }
        result.negatedPoints = negatedPoints;
        return result;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        int i;
        // A stored height of 0 falls back to -2 (wrap content); the width is always -1 (match
        // parent).
        if (((ExtendedFloatingActionButton) this.secondary).F == 0) {
            i = -2;
        } else {
            i = ((ExtendedFloatingActionButton) this.secondary).F;
        }
        return new ViewGroup.LayoutParams(-1, i);
    }

    @Override
    public BigInteger[] generateSignature(byte[] bArr) {
        // The digest bytes are reversed before being read as an unsigned integer e, so the last
        // byte becomes the most significant.
        byte[] reverseBytes = SystemUtils.reverseBytes(bArr);
        BigInteger algorithm = new BigInteger(1, reverseBytes);
        ParameterizedBase key = (ParameterizedBase) this.primary;
        DomainParameters params = key.parameters;
        BigInteger bigInteger = params.order;
        PrivateKeyParameters privateKey = (PrivateKeyParameters) key;
        ToastUtils2 multiplier = new DefaultPointMultiplier(0);
        // Retries with a fresh nonce k until both parts are nonzero: k must be nonzero, r is the x
        // coordinate of k times the generator reduced mod the order n, and s is (d·r + k·e) mod n,
        // where d is the private value.
        while (true) {
            BigInteger bigInteger2 = BigIntegerUtils.createRandom(bigInteger.bitLength(), (SecureRandom) this.secondary);
            if (!bigInteger2.equals(CurveConstants.ZERO)) {
                CurvePoint point = multiplier.multiply(params.generator, bigInteger2).normalize();
                point.checkNormalized();
                FieldElement fieldElement = point.x;
                BigInteger bigInteger3 = fieldElement.toBigInteger().mod(bigInteger);
                BigInteger zero = CurveConstants.ZERO;
                if (!bigInteger3.equals(zero)) {
                    BigInteger currentValue = privateKey.privateValue.multiply(bigInteger3).add(bigInteger2.multiply(algorithm)).mod(bigInteger);
                    if (!currentValue.equals(zero)) {
                        // The signature is returned as {r, s}.
                        return new BigInteger[]{bigInteger3, currentValue};
                    }
                }
            }
        }
    }

    @Override
    public boolean verifySignature(BigInteger bigInteger, BigInteger bigInteger2, byte[] bArr) {
        byte[] reverseBytes = SystemUtils.reverseBytes(bArr);
        BigInteger algorithm = new BigInteger(1, reverseBytes);
        BigInteger bigInteger3 = ((ParameterizedBase) this.primary).parameters.order;
        BigInteger bigInteger4 = CurveConstants.ONE;
        // Both r and s must lie in [1, n-1]; anything else is rejected before any curve
        // arithmetic.
        if (bigInteger.compareTo(bigInteger4) < 0 || bigInteger.compareTo(bigInteger3) >= 0 || bigInteger2.compareTo(bigInteger4) < 0 || bigInteger2.compareTo(bigInteger3) >= 0) {
            return false;
        }
        // v is the inverse of e modulo n; then z1 = s·v and z2 = (n − r)·v, which is −r·v, both
        // mod n.
        BigInteger inverse = BigIntegerUtils.modOddInverse(bigInteger3, algorithm);
        BigInteger z1 = bigInteger2.multiply(inverse).mod(bigInteger3);
        BigInteger z2 = bigInteger3.subtract(bigInteger).multiply(inverse).mod(bigInteger3);
        ParameterizedBase key = (ParameterizedBase) this.primary;
        DomainParameters params = key.parameters;
        // The candidate point is z1 times the generator plus z2 times the public point; it passes
        // when its x coordinate mod n equals r, and a point at infinity fails.
        CurvePoint point = ToastUtils2.sumOfTwoMultiplies(params.generator, z1, ((ResolvedBinding) key).binding, z2).normalize();
        if (point.isInfinity()) {
            return false;
        }
        point.checkNormalized();
        return point.x.toBigInteger().mod(bigInteger3).equals(bigInteger);
    }

    @Override
    public void onBoundsObtained() {
        MarkableInputStream stream = (MarkableInputStream) this.primary;
        synchronized (stream) {
            // Once the bounds are known, the mark limit is widened to the whole current buffer;
            // this is set while holding the stream's lock.
            stream.markLimit = stream.buffer.length;
        }
    }

    @Override
    public ClassDataResult findClassData(ClassIdentifier classId) {
        CommonUtils3.requireNonNullParameter(classId, "classId");
        DeserializationSupport components = (DeserializationSupport) this.secondary;
        CommonUtils3.requireNonNullParameter(components.getConfiguration().settings, "<this>");
        MetadataVersion jvmMetadataVersion = MetadataVersion.DEFAULT;
        // The class file is searched with the default metadata version; a missing file yields null
        // rather than an exception.
        KotlinClassFile findClassFile = FileUtils3.findClassFile((KeyValueSqliteHandler) this.primary, classId, jvmMetadataVersion);
        if (findClassFile == null) {
            return null;
        }
        ClassIdMapper.classIdOf(((ReflectClassFile) findClassFile).type).equals(classId);
        return components.createClassData(findClassFile);
    }

    @Override
    public int getHeight() {
        // F selects the height mode: -1 fills the parent, 0 or -2 uses the measured height of the
        // wrapped view, and any other value is returned as a fixed height.
        int i = ((ExtendedFloatingActionButton) this.secondary).F;
        View view = ((WrapContentSize) this.primary).view;
        if (i == -1) {
            // Filling the parent falls back to the measured height when the parent is not a View
            // or itself wraps its content.
            if (!(((ExtendedFloatingActionButton) this.secondary).getParent() instanceof View)) {
                return view.getMeasuredHeight();
            }
            View view2 = (View) ((ExtendedFloatingActionButton) this.secondary).getParent();
            ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
            if (layoutParams != null && layoutParams.height == -2) {
                return view.getMeasuredHeight();
            }
            int paddingTop = view2.getPaddingTop() + view2.getPaddingBottom();
            ViewGroup.MarginLayoutParams margin = null;
            int i2 = 0;
            if (((ExtendedFloatingActionButton) this.secondary).getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.LayoutParams layout = ((ExtendedFloatingActionButton) this.secondary).getLayoutParams();
                if (layout instanceof ViewGroup.MarginLayoutParams) {
                    margin = (ViewGroup.MarginLayoutParams) layout;
                }
                if (margin != null) {
                    i2 = margin.bottomMargin + margin.topMargin;
                }
            }
            // The result is the parent height minus its vertical padding and the button's vertical
            // margins, e.g. 200 − (8 + 8) − (4 + 4) = 176.
            return (view2.getHeight() - i2) - paddingTop;
        } else if (i == 0 || i == -2) {
            return view.getMeasuredHeight();
        } else {
            return i;
        }
    }

    @Override
    public BigInteger getOrder() {
        return ((ParameterizedBase) this.primary).parameters.order;
    }

    @Override
    public int getPaddingEnd() {
        return ((ExtendedFloatingActionButton) this.secondary).y;
    }

    @Override
    public int getPaddingStart() {
        return ((ExtendedFloatingActionButton) this.secondary).x;
    }

    @Override
    public int getWidth() {
        // Width always tries to fill the parent, with the same fallbacks as getHeight but using
        // horizontal padding and margins: a parent 300 wide with padding 10 + 10 and margins 5 + 5
        // gives 270.
        if (!(((ExtendedFloatingActionButton) this.secondary).getParent() instanceof View)) {
            return ((WrapContentSize) this.primary).getWidth();
        }
        View view = (View) ((ExtendedFloatingActionButton) this.secondary).getParent();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null && layoutParams.width == -2) {
            return ((WrapContentSize) this.primary).getWidth();
        }
        int paddingRight = view.getPaddingRight() + view.getPaddingLeft();
        ViewGroup.MarginLayoutParams margin = null;
        int i = 0;
        if (((ExtendedFloatingActionButton) this.secondary).getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.LayoutParams layout = ((ExtendedFloatingActionButton) this.secondary).getLayoutParams();
            if (layout instanceof ViewGroup.MarginLayoutParams) {
                margin = (ViewGroup.MarginLayoutParams) layout;
            }
            if (margin != null) {
                i = margin.rightMargin + margin.leftMargin;
            }
        }
        return (view.getWidth() - i) - paddingRight;
    }

    @Override
    public void onDecodeComplete(ReusableBitmapPool bitmapPool, Bitmap bitmap) {
        ExceptionCapturingStream capturingStream = (ExceptionCapturingStream) this.secondary;
        IOException iOException = capturingStream.exception;
        // When the stream recorded a read failure, the decoded bitmap goes back to the pool before
        // the failure is rethrown, so the caller never gets a bitmap from a failed read.
        if (iOException != null) {
            if (bitmap != null) {
                bitmapPool.put(bitmap);
            }
            throw rethrowUnchecked(iOException);
        }
    }

    @Override
    public void init(boolean z, SignerParameters cipherParams) {
        // true selects signing: the random source comes from a ParametersWrapper if one is given,
        // otherwise from the registry default, and the private key goes into primary; false
        // selects verification with a public key and leaves secondary unchanged.
        if (z) {
            if (cipherParams instanceof ParametersWrapper) {
                ParametersWrapper wrapper = (ParametersWrapper) cipherParams;
                this.secondary = wrapper.random;
                cipherParams = wrapper.parameters;
            } else {
                this.secondary = CryptoRegistry.getSecureRandom();
            }
            this.primary = (PrivateKeyParameters) cipherParams;
        } else {
            this.primary = (ResolvedBinding) cipherParams;
        }
        // Runs for both modes, after primary is set, because primary is passed in.
        AppUtils.createCacheEntry("ECGOST3410", (ParameterizedBase) this.primary, z);
        CryptoRegistry.checkConstraints();
    }

    /**
     * Preference-access constructor: primary is the database and secondary is the insert adapter
     * used by insertPreference.
     */
    public TaggedHolder2(WorkDatabase_Impl workDatabase_Impl) {
        this.kind = 0;
        this.primary = workDatabase_Impl;
        this.secondary = new EntityAttachInsertAdapter(workDatabase_Impl, 11);
    }

    public Long getLongPreference(String str) {
        boolean z;
        PooledQuery statement = PooledQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?");
        statement.bindString(1, str);
        RoomDatabase roomDatabase = (WorkDatabase_Impl) this.primary;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = AppUtils.queryCursor(roomDatabase, statement);
        Long l = null;
        try {
            // Returns null when there is no row for the key or when its long_value is NULL.
            if (query.moveToFirst()) {
                if (query.isNull(0)) {
                    z = true;
                } else {
                    z = false;
                }
                if (!z) {
                    l = Long.valueOf(query.getLong(0));
                }
            }
            return l;
        } finally {
            // The cursor is closed and the pooled statement released on every path, including when
            // reading throws.
            query.close();
            statement.release();
        }
    }

    public void insertPreference(LongPreference lastRunTimePreference) {
        RoomDatabase roomDatabase = (WorkDatabase_Impl) this.primary;
        roomDatabase.assertNotSuspendingTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back.
        roomDatabase.beginTransaction();
        try {
            ((EntityAttachInsertAdapter) this.secondary).insert(lastRunTimePreference);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Finds or creates the node for key, moves it to the front right after the sentinel, and pops
     * the value added last for that key; returns null when that group is empty.
     */
    public Object get(Releasable key) {
        HashMap hashMap = (HashMap) this.secondary;
        LruNode lruNode2 = (LruNode) hashMap.get(key);
        if (lruNode2 == null) {
            lruNode2 = new LruNode(key);
            hashMap.put(key, lruNode2);
        } else {
            // The map already holds an equal key, so the caller's key is released instead of being
            // kept.
            key.release();
        }
        // Unlink the entry and move it right after the head.
        LruNode node = lruNode2.prev;
        node.next = lruNode2.next;
        lruNode2.next.prev = node;
        lruNode2.prev = (LruNode) this.primary;
        lruNode2.next = lruNode2.prev.next;
        lruNode2.next.prev = lruNode2;
        lruNode2.prev.next = lruNode2;
        ArrayList arrayList = lruNode2.values;
        int i = 0;
        if (arrayList != null) {
            i = arrayList.size();
        }
        // Values come off the end of the group's list, so the value most recently put for a key is
        // returned first.
        if (i > 0) {
            return lruNode2.values.remove(i + (-1));
        }
        return null;
    }

    public TaggedHolder2(ExtendedFloatingActionButton floatingActionButton, WrapContentSize view) {
        // Sizing constructor: the button settings go into secondary and the wrapped view into
        // primary, as getHeight and getWidth read them.
        this.kind = 4;
        this.secondary = floatingActionButton;
        this.primary = view;
    }

    public static ResourceWrapper decodeAnimatedDrawable(ImageDecoder.Source source, int i, int i2, Options decodeOptions) throws IOException {
        // The header listener is built from the two int arguments and the options; any result
        // other than an animated drawable is reported as an IOException naming the drawable.
        Drawable decodeDrawable = ImageDecoder.decodeDrawable(source, new HeaderDecodedListener(i, i2, decodeOptions));
        if (decodeDrawable instanceof AnimatedImageDrawable) {
            return new ResourceWrapper((AnimatedImageDrawable) decodeDrawable, 0);
        }
        throw new IOException("Received unexpected drawable type for animated image, failing: " + decodeDrawable);
    }

    public void put(Releasable key, Object value) {
        HashMap hashMap = (HashMap) this.secondary;
        LruNode lruNode2 = (LruNode) hashMap.get(key);
        // A new key's node is linked just before the sentinel, at the least-recently-used end, and
        // moves forward only when get touches it; the value is then appended to the group's list.
        if (lruNode2 == null) {
            lruNode2 = new LruNode(key);
            lruNode2.prev = lruNode2;
            lruNode2.prev = ((LruNode) this.primary).prev;
            lruNode2.next = (LruNode) this.primary;
            lruNode2.prev.next = lruNode2;
            lruNode2.next.prev = lruNode2;
            hashMap.put(key, lruNode2);
        } else {
            key.release();
        }
        if (lruNode2.values == null) {
            lruNode2.values = new ArrayList();
        }
        lruNode2.values.add(value);
    }

    public Object removeOldest() {
        // Walks from the least-recently-used end toward the front and returns the last value of
        // the first group that still has one. Empty groups met on the way are unlinked, dropped
        // from the map and have their keys released. Returns null when every group is empty.
        LruNode node = ((LruNode) this.primary).prev;
        while (!node.equals((LruNode) this.primary)) {
            ArrayList arrayList = node.values;
            int i = 0;
            if (arrayList != null) {
                i = arrayList.size();
            }
            Object removeLast = null;
            if (i > 0) {
                removeLast = node.values.remove(i - 1);
            }
            if (removeLast != null) {
                return removeLast;
            }
            LruNode nodeNext = node.prev;
            nodeNext.next = node.next;
            node.next.prev = nodeNext;
            ((HashMap) this.secondary).remove(node.key);
            node.key.release();
            // node.prev still points at the neighbor after unlinking, so the walk continues past
            // the removed node.
            node = node.prev;
        }
        return null;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 6:
                StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
                // Lists groups front to back as {key:count} and deletes the trailing ", " when at
                // least one group was printed, e.g. "GroupedLinkedMap( {a:2}, {b:1} )".
                LruNode node = ((LruNode) this.primary).next;
                boolean needsComma = false;
                while (!node.equals((LruNode) this.primary)) {
                    needsComma = true;
                    builder.append('{');
                    builder.append(node.key);
                    builder.append(':');
                    ArrayList arrayList = node.values;
                    builder.append(arrayList != null ? arrayList.size() : 0);
                    builder.append("}, ");
                    node = node.next;
                }
                if (needsComma) {
                    builder.delete(builder.length() - 2, builder.length());
                }
                builder.append(" )");
                return builder.toString();
            default:
                return super.toString();
        }
    }

    public TaggedHolder2(int i) {
        this.kind = i;
        switch (i) {
            // Kind 6 sets up the grouped LRU map with a keyless sentinel node and the key-to-node
            // index; kind 8 gets an AtomicReference and a ViewBackedMap; other kinds leave both
            // fields null.
            case 6:
                this.primary = new LruNode(null);
                this.secondary = new HashMap();
                return;
            case 8:
                this.primary = new AtomicReference();
                this.secondary = new ViewBackedMap();
                return;
            default:
                return;
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Generic casts are erased, so the throwable is thrown as it is and no checked-exception
        // type is enforced at runtime.
        throw (T) thrown;
    }
}
