package unnamed;

// Pieces of library internals that were copied into WindowStateManager, moved here because they need
// Bouncy Castle's internal classes (and a copied byte segment array), which the app's code does not
// build, and nothing in the app calls them: the KGCM MAC (update, doFinal, init, reset, the
// algorithm name and MAC size), the hash-based PRF of the stateful signature keys (computeMac), an
// entropy source, an int array range setter and the segment constructor. WindowStateManager no
// longer implements EntropySource and MessageAuthCode for them. This file stays out of the build
// (see README).
// Also material's bottom sheet accessibility action that sets the sheet's state
// (onActionPerformed; no longer ActionCommandProvider).

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.ListUpdateCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import com.bumptech.glide.load.Options;
import org.bouncycastle.crypto.CipherParameters;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class WindowStateManagerLibraryCopies implements EntropySource, MessageAuthCode, ActionCommandProvider {
    public int bitLength;
    public Object target;

    @Override
    public final void update(byte b) {
        // Any checked exception from the stream write is rethrown unchanged, without being
        // wrapped.
        try {
            ((KgcmCipher) this.target).aadStream.write(b);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public WindowStateManagerLibraryCopies(int value, Segment[] segments) {
        this.bitLength = value;
        this.target = segments;
    }

    @Override
    public final void update(byte[] input, int offset, int length) {
        ((KgcmCipher) this.target).processAadBytes(offset, length, input);
    }

    /**
     * The key must be exactly `bitLength` bytes and the address exactly 32 bytes. The fixed value
     * 3 is passed on as the type.
     */
    public final byte[] computeMac(byte[] key, byte[] address) {
        if (key.length != this.bitLength) {
            throw new IllegalArgumentException("wrong key length");
        }
        if (address.length != 32) {
            throw new IllegalArgumentException("wrong address length");
        }
        return computeMacInternal(key, 3, address);
    }

    /**
     * Pads with -1 up to `index` before setting it. Size 2 and index 4 add three entries, giving
     * size 5. `bitLength` then keeps the largest value + 1 seen so far.
     */
    public final void setRange(int index, int value) {
        GrowableIntArray values = (GrowableIntArray) this.target;
        int size = values.size;
        if (index >= size) {
            for (int remaining = index - size; remaining >= 0; remaining--) {
                values.add(-1);
            }
        }
        values.set(index, value);
        int count = this.bitLength;
        int next = value + 1;
        if (count < next) {
            this.bitLength = next;
        }
    }

    /**
     * The result is always `bitLength` bytes. Prefix, key and address are fed in that order, and
     * any other order gives a different MAC.
     */
    public final byte[] computeMacInternal(byte[] key, int type, byte[] address) {
        int size = this.bitLength;
        byte[] prefix = SystemUtils.longToBytes(size, type);
        int length = prefix.length;
        HashFunction hash = (HashEngine) this.target;
        hash.update(prefix, 0, length);
        hash.update(key, 0, key.length);
        hash.update(address, 0, address.length);
        byte[] result = new byte[size];
        if (hash instanceof BlockTransformer) {
            ((BlockTransformer) hash).processBlock(0, size, result);
        } else {
            hash.doFinal(result, 0);
        }
        return result;
    }

    /**
     * The checked processing failure is turned into an unchecked IllegalStateException.
     */
    @Override
    public final int doFinal(byte[] out, int outOffset) {
        try {
            return ((KgcmCipher) this.target).doFinal(out, outOffset);
        } catch (ProcessingException3 e) {
            throw new IllegalStateException(e.toString());
        }
    }

    @Override
    public final int entropySize() {
        return this.bitLength;
    }

    @Override
    public final String getAlgorithmName() {
        return ((KgcmCipher) this.target).engine.getAlgorithmName() + "-KGMAC";
    }

    @Override
    public final byte[] getEntropy() {
        SecureRandom secureRandom = ((SecureRandomProvider) this.target).random;
        // Bits round up to whole bytes: 256 gives 32, 257 gives 33.
        int size = (this.bitLength + 7) / 8;
        // A DrbgSecureRandom is read with nextBytes; any other source is read with generateSeed.
        if (!(secureRandom instanceof DrbgSecureRandom)) {
            return secureRandom.generateSeed(size);
        }
        byte[] seed = new byte[size];
        secureRandom.nextBytes(seed);
        return seed;
    }

    @Override
    public final int getMacSize() {
        // Integer division drops leftover bits: 100 gives 12.
        return this.bitLength / 8;
    }

    @Override
    public final void init(CipherParameters cipherParameters) {
        // Any other parameter type is rejected before the cipher is touched.
        if (!(cipherParameters instanceof SlicedByteSource)) {
            throw new IllegalArgumentException("KGMAC requires ParametersWithIV");
        }
        SlicedByteSource slicedByteSource = (SlicedByteSource) cipherParameters;
        byte[] data = slicedByteSource.data;
        ByteArrayValue byteArrayValue = (ByteArrayValue) slicedByteSource.source;
        ((KgcmCipher) this.target).init(true, new KeyMaterial(byteArrayValue, this.bitLength, data, null));
    }

    @Override
    public final void reset() {
        ((KgcmCipher) this.target).reset();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public final boolean onActionPerformed(View view) {
        ((BottomSheetBehavior) this.target).I(this.bitLength);
        return true;
    }
}
