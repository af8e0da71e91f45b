/*
 * Gathers several operations behind one object, and each method casts the shared payload field to
 * the type it needs: reading an EC public key, a swipe-dismiss action, GMAC over a GcmBlockCipher,
 * X448 agreement, a rope-balancing push onto a Stack, a lock-request delegate and a class lookup
 * across package fragments. The type field matters only in init, where 7 sets up GMAC and any
 * other value stores an X448 private key into payload. A method whose cast does not match the
 * current payload throws ClassCastException, so the constructor argument and any later init decide
 * which methods can run.
 */
package unnamed;

// Pieces of library internals that were copied into CryptoWrapper, moved here because they need the
// libraries' internal classes, which the app's code does not build, and nothing in the app calls
// them: Bouncy Castle's ECIES public key parser, GMAC and X448 agreement, protobuf's rope
// balancing, a kotlinx-coroutines lock request, kotlin-reflect's class finder over package
// fragments and Material's swipe-dismiss accessibility action (CryptoWrapper no longer implements
// FlowSource, ClassMetadataFinder, EntryReader, MessageAuthCode, ValueSupplier, Transformer,
// ActionCommandProvider and StreamProcessor for them). This file stays out of the build (see
// README).

import android.view.View;

import androidx.work.impl.WorkDatabase;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Stack;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.bouncycastle.crypto.CipherParameters;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class CryptoWrapperLibraryCopies implements FlowSource, ClassMetadataFinder, EntryReader, MessageAuthCode, ValueSupplier, Transformer, ActionCommandProvider, StreamProcessor {
    // Read only by init, to choose between the GMAC and X448 set-up.
    public final int type;
    // Reinterpreted by each method; init's X448 branch overwrites it with the private key.
    public Object payload;

    public CryptoWrapperLibraryCopies(Object payload, int type) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public ResolvedBinding readEntry(ByteArrayInputStream byteArrayInputStream) throws IOException {
        // The first byte is the point-encoding prefix; read() returns -1 at end of stream, which
        // falls through to the invalid-encoding exception below.
        int read = byteArrayInputStream.read();
        if (read == 0) {
            throw new IOException("Sender's public key invalid.");
        }
        EcDomain domain = (EcDomain) payload;

        byte[] bs;
        // Prefix 2 or 3 carries one coordinate and 4, 6 or 7 carry two; a 256-bit field gives
        // (256+7)/8 = 32, so 33 or 65 bytes with the prefix, and a 521-bit field gives 67 or 133.
        if (read == 2 || read == 3) {
            int length = (domain.curve.getFieldSize() + 7) / 8;
            bs = new byte[length + 1];
        } else if (read == 4 || read == 6 || read == 7) {
            int length = ((domain.curve.getFieldSize() + 7) / 8) * 2;
            bs = new byte[length + 1];
        } else {
            throw new IOException("Sender's public key has invalid point encoding 0x" + Integer.toString(read, 16));
        }
        // The prefix is put back in front so decodePoint receives the whole encoding.
        bs[0] = (byte) read;
        RxSource.readFully(byteArrayInputStream, bs, 1, bs.length - 1);
        return new EcPublicKey(domain.curve.decodePoint(bs), domain);
    }

    @Override
    public boolean perform(View view) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.payload;
        // When the behavior refuses the dismiss, the view is left untouched and false is returned.
        boolean canDismiss = behavior.canSwipeDismissView(view);
        int isRtl = 0;
        if (canDismiss) {
            WeakHashMap animatorMap = ViewCompatState.animatorMap;
            if (view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                isRtl = 1;
            }
            // Direction 0 under RTL or 1 under LTR moves the view left by its width; every other
            // combination, including directions other than 0 and 1, moves it right.
            int direction = behavior.swipeDirection;
            // slide the view fully out towards the side it is dismissed to
            view.offsetLeftAndRight(direction == 0 && isRtl != 0 || direction == 1 && isRtl == 0 ? -view.getWidth() : view.getWidth());
            // The view is already hidden when the listener runs.
            view.setAlpha(0.0F);
            if (behavior.listener != null) {
                behavior.listener.onDismiss(view);
            }
            return true;
        }
        return false;
    }

    @Override
    public void update(byte b) {
        GcmBlockCipher cipher = (GcmBlockCipher) payload;
        // Runs before the byte is stored, so if it throws, the block and position stay unchanged.
        cipher.checkStatus();
        byte[] block = cipher.aadBlock;
        int pos = cipher.aadBlockPos;
        block[pos] = b;
        int next = pos + 1;
        cipher.aadBlockPos = next;
        // When the 16th byte lands (pos 15 becomes 16), the block is XORed into the running hash
        // and multiplied by H, the position resets and aadLength grows by 16; a partial block
        // stays buffered.
        if (next == 16) {
            byte[] hash = cipher.aadHash;
            CommonUtils.xorBlocks(hash, block);
            cipher.multiplier.multiplyH(hash);
            cipher.aadBlockPos = 0;
            cipher.aadLength += 16;
        }
    }

    @Override
    public void update(byte[] data, int offset, int length) {
        ((GcmBlockCipher) payload).processAadBytes(offset, length, data);
    }

    @Override
    public void reset() {
        ((GcmBlockCipher) payload).resetInternal(true);
    }

    @Override
    public int getBlockSize() {
        // Matches the 56-byte key and output length that process uses.
        return 56;
    }

    @Override
    public Object getValue() {
        return ((LockRequestImpl) ((AwarenessCallback) payload)).getValue();
    }

    @Override
    public Object transform(FlowEmitter flowEmitter, Continuation continuation) {
        ((LockRequestImpl) ((AwarenessCallback) payload)).transform(flowEmitter, continuation);
        // Always reports suspension, whatever the delegate's transform did.
        return SuspendMarker.COROUTINE_SUSPENDED;
    }

    @Override
    public int doFinal(byte[] out, int outOff) {
        try {
            return ((GcmBlockCipher) payload).doFinal(out, outOff);
        } catch (ProcessingException3 e) {
            // Only the exception's toString text is kept; the original is not attached as a cause.
            throw new IllegalStateException(e.toString());
        }
    }

    @Override
    public ClassMetadata findClass(ClassId classId) {
        CommonUtils3.requireNonNullParameter(classId, "classId");
        // Fragments are tried in the order collectFragments returns them, only deserialized ones
        // are asked, the first non-null match wins, and null means none knew the class.
        for (PackageFragment fragment : (ArrayList<PackageFragment>) LiveDataTransforms.collectFragments((FragmentProvider) payload, classId.packageFqName)) {
            if (fragment instanceof DeserializedFragment) {
                ClassMetadata found = ((DeserializedFragmentImpl) ((DeserializedFragment) fragment)).classFinder.findClass(classId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public String getAlgorithmName() {
        // The underlying cipher's name with -GMAC appended, e.g. AES becomes AES-GMAC.
        return ((GcmBlockCipher) payload).cipher.getAlgorithmName() + "-GMAC";
    }

    @Override
    public int getMacSize() {
        // 16 bytes, the 128-bit tag length that init passes to KeyMaterial.
        return 16;
    }

    @Override
    public void process(CipherParameters cipherParameters, byte[] out, int outOff) {
        X448PrivateKeyData privateKey = (X448PrivateKeyData) payload;
        BlockBuffer publicKey = (BlockBuffer) cipherParameters;
        // Throws NullPointerException before any work if payload holds no key.
        privateKey.getClass();
        byte[] uBytes = new byte[56];
        // Only the first 56 bytes of the peer key's data are used.
        System.arraycopy(publicKey.data, 0, uBytes, 0, 56);
        int[] scalar = new int[14];
        // Little-endian: bytes 4w to 4w+3 form word w, so 56 bytes fill 14 words; the top byte
        // needs no mask because its sign bits shift out of the int.
        for (int word = 0; word < 14; word++) {
            int offset = word * 4;
            int low = privateKey.data[offset] & 255;
            byte[] keyBytes = privateKey.data;
            scalar[word] = low | ((keyBytes[offset + 1] & 255) << 8) | ((keyBytes[offset + 2] & 255) << 16) | (keyBytes[offset + 3] << 24);
        }
        // Clamping clears bits 0 and 1 and sets bit 447, the top bit of word 13.
        scalar[0] = scalar[0] & -4;
        scalar[13] = scalar[13] | Integer.MIN_VALUE;
        int[] u = new int[16];
        NotesHtmlUtils.decode(uBytes, u);
        int[] x2 = new int[16];
        NotesHtmlUtils.copy(0, 0, u, x2);
        int[] z2 = new int[16];
        z2[0] = 1;
        int[] x3 = new int[16];
        x3[0] = 1;
        int[] z3 = new int[16];
        int[] t1 = new int[16];
        int[] t2 = new int[16];
        // bit is decremented before each read, so the loop reads bits 446 down to 1; the
        // always-set bit 447 is not read and is reflected in the starting values with swap = 1.
        int bit = 447;
        int swap = 1;
        // Montgomery ladder over the scalar bits
        while (true) {
            NotesHtmlUtils.add(x3, z3, t1);
            NotesHtmlUtils.sub(x3, z3, x3);
            NotesHtmlUtils.add(x2, z2, z3);
            NotesHtmlUtils.sub(x2, z2, x2);
            NotesHtmlUtils.mul(t1, x2, t1);
            NotesHtmlUtils.mul(x3, z3, x3);
            NotesHtmlUtils.sqr(z3, z3);
            NotesHtmlUtils.sqr(x2, x2);
            NotesHtmlUtils.sub(z3, x2, t2);
            NotesHtmlUtils.mulWord(t2, z2, 39082);
            NotesHtmlUtils.add(z2, x2, z2);
            NotesHtmlUtils.mul(z2, t2, z2);
            NotesHtmlUtils.mul(x2, z3, x2);
            NotesHtmlUtils.sub(t1, x3, z3);
            NotesHtmlUtils.add(t1, x3, x3);
            NotesHtmlUtils.sqr(x3, x3);
            NotesHtmlUtils.sqr(z3, z3);
            NotesHtmlUtils.mul(z3, u, z3);
            bit--;
            int kt = (scalar[bit >>> 5] >>> (bit & 31)) & 1;
            // Registers swap only when the new bit differs from the previous one, so a run of
            // equal bits keeps the same arrangement.
            int doSwap = swap ^ kt;
            NotesHtmlUtils.conditionalSwap(x2, x3, doSwap);
            NotesHtmlUtils.conditionalSwap(z2, z3, doSwap);
            // The last pass reads bit 1, which the clamp cleared, so doSwap equals the pending
            // swap and undoes it, leaving the result in x2 and z2.
            if (bit < 2) {
                break;
            } else {
                swap = kt;
            }
        }
        // the two lowest scalar bits are cleared, so finish with two doublings
        for (int step = 0; step < 2; step++) {
            int[] sum = new int[16];
            int[] diff = new int[16];
            NotesHtmlUtils.add(x2, z2, sum);
            NotesHtmlUtils.sub(x2, z2, diff);
            NotesHtmlUtils.sqr(sum, sum);
            NotesHtmlUtils.sqr(diff, diff);
            NotesHtmlUtils.mul(sum, diff, x2);
            NotesHtmlUtils.sub(sum, diff, sum);
            NotesHtmlUtils.mulWord(sum, z2, 39082);
            NotesHtmlUtils.add(z2, diff, z2);
            NotesHtmlUtils.mul(z2, sum, z2);
        }
        // Turns the projective pair into a single value, x2 divided by z2.
        NotesHtmlUtils.invert(z2, z2);
        NotesHtmlUtils.mul(x2, z2, x2);
        // The two reduce calls normalise x2 before its 56 bytes are written at outOff.
        NotesHtmlUtils.reduce(1, x2);
        NotesHtmlUtils.reduce(-1, x2);
        NotesHtmlUtils.encode(outOff, out, x2);
        // ORing all 56 output bytes is zero only for an all-zero result, which is rejected.
        int check = 0;
        for (int j = 0; j < 56; j++) {
            check |= out[outOff + j];
        }
        if (check == 0) {
            throw new IllegalStateException("X448 agreement failed");
        }
    }

    // Adds a piece so that sizes on the stack grow from top to bottom: a piece is pushed bare only
    // onto a larger top, otherwise it is merged with smaller neighbours first.
    public void pushRope(UnknownFieldSet unknownFieldSet) {
        if (unknownFieldSet.isBalanced()) {
            int length = unknownFieldSet.size();
            int binarySearch = Arrays.binarySearch(RopeString.minLengthByDepth, length);
            // A miss returns -(insertion point)-1; this turns it into the index of the largest
            // table entry not above length, so a length between entries i and i+1 gives i.
            if (binarySearch < 0) {
                binarySearch = (-(binarySearch + 1)) - 1;
            }
            int nextLimit = RopeString.minLengthByDepth[binarySearch + 1];
            Stack stack = (Stack) payload;
            // Nothing needs merging when the top already reaches the next depth bin.
            if (stack.isEmpty() || ((UnknownFieldSet) stack.peek()).size() >= nextLimit) {
                stack.push(unknownFieldSet);
                return;
            }
            int depthLimit = RopeString.minLengthByDepth[binarySearch];
            UnknownFieldSet merged = (UnknownFieldSet) stack.pop();
            // Smaller neighbours are joined first, each popped piece on the left since it came
            // earlier in byte order.
            while (!stack.isEmpty() && ((UnknownFieldSet) stack.peek()).size() < depthLimit) {
                merged = new RopeString((UnknownFieldSet) stack.pop(), merged);
            }
            RopeString rope = new RopeString(merged, unknownFieldSet);
            // Keeps absorbing the top while it is below the bin after the rope's grown length,
            // stopping at a large enough entry or an empty stack.
            while (!stack.isEmpty()) {
                int topSize = ((UnknownFieldSet) stack.peek()).size();
                int index = Arrays.binarySearch(RopeString.minLengthByDepth, rope.totalLength);
                if (index < 0) {
                    index = (-(index + 1)) - 1;
                }
                int limitIndex = index + 1;
                if (topSize >= RopeString.minLengthByDepth[limitIndex]) {
                    break;
                }
                rope = new RopeString((UnknownFieldSet) stack.pop(), rope);
            }
            stack.push(rope);
        } else if (unknownFieldSet instanceof RopeString) {
            RopeString ropeNode = (RopeString) unknownFieldSet;
            pushRope(ropeNode.left);
            pushRope(ropeNode.right);
        } else {
            throw new IllegalArgumentException("Has a new type of ByteString been created? Found " + unknownFieldSet.getClass());
        }
    }

    @Override
    public void init(CipherParameters cipherParameters) {
        // type 7 sets up the GCM cipher for GMAC; any other type takes the parameters as an X448
        // private key for process.
        switch (this.type) {
            case 7:
                if (!(cipherParameters instanceof SlicedByteSource)) {
                    throw new IllegalArgumentException("GMAC requires ParametersWithIV");
                }
                SlicedByteSource parametersWithIV = (SlicedByteSource) cipherParameters;
                // Key and IV come from the parameters, with a 128-bit tag to match getMacSize.
                KeyMaterial keyMaterial = new KeyMaterial((ByteArrayValue) parametersWithIV.parameters, 128, parametersWithIV.iv, null);
                ((GcmBlockCipher) payload).init(true, keyMaterial);
                return;
            default:
                // Replaces whatever payload held with the key that process reads; any other
                // parameter type throws ClassCastException here.
                this.payload = (X448PrivateKeyData) cipherParameters;
                ((ServiceConstraints) ServiceRegistry.constraints.get()).getClass();
                return;
        }
    }
}
