/*
 * Static helpers in one final class that keeps no mutable state of its own, so callers pass in
 * every buffer and state object. The largest group decodes a Brotli stream. decompress drives a
 * state machine held in a b27. It, readHuffmanCodes, readContextMap, decodeBlockSwitch and
 * setupContext all take input from one jx instance, and readSymbol looks codes up in the tables
 * they build. A second group does eight-word modular arithmetic, and each of its operations ends
 * by folding carries back through reduceMod, reduceOverflow or addOne against fieldPrime. The rest
 * are separate conversions, lookups and formatting helpers.
 */
package unnamed;

// Pieces of library internals that were copied into CommonUtils4: the Brotli decoder (the app's
// brotli strategy reads through the decoder's stream), WorkManager's type converters and trigger
// serialization, an elliptic curve field's modular arithmetic, jsoup's node traversal,
// kotlin-stdlib's map lookup and kotlinx-coroutines' continuation reuse, the analytics SDK's event id ranges and preference
// names, and the post-quantum
// public key encoding of Bouncy Castle. Nothing in the app calls them under these names, and their
// types are the libraries' internal classes, so this file stays out of the build (see README).

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.hihonor.aipluginengine.pdk.utils.tools.SpUtils;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.common.synceddatautils.HandleSyncedDataForViewHelper;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.common.DialogActivityUtils;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class CommonUtils4LibraryCopies {
    /**
     * Converts a network type into its stored int. The argument first goes through
     * StringUtils3.throwIfParamNull and StringFormatter.decrement, and results 0 to 4 are returned
     * unchanged. Any other result reaches the last branch, where only an input of exactly 6 yields
     * 5. Everything else throws IllegalArgumentException, with the value named through
     * NetworkTypes.nameOf.
     */
    public static final int networkTypeToInt(int i) {
        StringUtils3.throwIfParamNull(i, "networkType");
        int ordinal = StringFormatter.decrement(i);
        if (ordinal == 0) {
            return 0;
        }
        if (ordinal == 1) {
            return 1;
        }
        if (ordinal == 2) {
            return 2;
        }
        if (ordinal == 3) {
            return 3;
        }
        if (ordinal == 4) {
            return 4;
        }
        if (i != 6) {
            throw new IllegalArgumentException("Could not convert " + NetworkTypes.nameOf(i) + " to int");
        }
        return 5;
    }

    /**
     * Maps a stored backoff code to its policy value by adding one, so 0 gives 1 and 1 gives 2.
     * Any other code, such as 2 or -1, throws IllegalArgumentException with a message built by
     * StringUtils3.concatWithInt.
     */
    public static final int toBackoffPolicy(int i) {
        if (i == 0) {
            return 1;
        }
        if (i == 1) {
            return 2;
        }
        throw new IllegalArgumentException(StringUtils3.concatWithInt(i, "Could not convert ", " to BackoffPolicy"));
    }

    /**
     * Shifts stored network codes 0 to 5 up by one, so 0 becomes 1 and 5 becomes 6. 6 is also the
     * only raw value networkTypeToInt names in its final branch, which returns 5. Codes outside 0
     * to 5 throw IllegalArgumentException.
     */
    public static final int toNetworkType(int i) {
        if (i == 0) {
            return 1;
        }
        if (i == 1) {
            return 2;
        }
        if (i == 2) {
            return 3;
        }
        if (i == 3) {
            return 4;
        }
        if (i == 4) {
            return 5;
        }
        if (i == 5) {
            return 6;
        }
        throw new IllegalArgumentException(StringUtils3.concatWithInt(i, "Could not convert ", " to NetworkType"));
    }

    /**
     * Same shape as toBackoffPolicy: 0 maps to 1, 1 maps to 2, and anything else throws with an
     * OutOfQuotaPolicy message.
     */
    public static final int toOutOfQuotaPolicy(int i) {
        if (i == 0) {
            return 1;
        }
        if (i == 1) {
            return 2;
        }
        throw new IllegalArgumentException(StringUtils3.concatWithInt(i, "Could not convert ", " to OutOfQuotaPolicy"));
    }

    /**
     * Maps the six stored state codes 0 to 5 onto 1 to 6, so a stored 3 becomes 4. Any code
     * outside that range throws IllegalArgumentException instead of producing a state.
     */
    public static final int toWorkState(int i) {
        if (i == 0) {
            return 1;
        }
        if (i == 1) {
            return 2;
        }
        if (i == 2) {
            return 3;
        }
        if (i == 3) {
            return 4;
        }
        if (i == 4) {
            return 5;
        }
        if (i == 5) {
            return 6;
        }
        throw new IllegalArgumentException(StringUtils3.concatWithInt(i, "Could not convert ", " to State"));
    }

    /**
     * Turns a state back into its stored code. After StringUtils3.throwIfParamNull, the value from
     * StringFormatter.decrement is returned as is when it lies in 0 to 5, and any other result
     * throws mu0. No call returns a value outside 0 to 5.
     */
    public static final int toWorkStateInt(int i) {
        StringUtils3.throwIfParamNull(i, "state");
        int ordinal = StringFormatter.decrement(i);
        if (ordinal == 0) {
            return 0;
        }
        if (ordinal == 1) {
            return 1;
        }
        if (ordinal == 2) {
            return 2;
        }
        if (ordinal == 3) {
            return 3;
        }
        if (ordinal == 4) {
            return 4;
        }
        if (ordinal == 5) {
            return 5;
        }
        throw new mu0();
    }

    /**
     * Adds two eight-word numbers, least significant word first, into z with gr1.g, then subtracts
     * fieldPrime at most once through addOne. The subtraction runs when gr1.g returns a nonzero
     * carry. It also runs when z's top word is 0xFFFFFFFE or 0xFFFFFFFF as an unsigned value and
     * gr1.H, called with fieldPrime, returns true. That cheap top-word test means gr1.H is called
     * only when the top word is that high.
     */
    public static void addModP(int[] x, int[] y, int[] z) {
        if (gr1.g(x, y, z) != 0 || (z[7] >>> 1 >= Integer.MAX_VALUE && gr1.H(z, fieldPrime))) {
            addOne(z);
        }
    }

    /**
     * Decodes a block switch for one category. decompress and setupContext pass treeType 0 for
     * literals, 1 for commands and 2 for distances. In state.e and state.f each category's tables
     * start at treeType * 1080. The first yields a block type code. The second yields a length
     * code, and its extra bits and base from hs2.g and hs2.f give the new block length stored in
     * state.n. The category's last two types sit in state.p, the older at 2*treeType and the newer
     * at 2*treeType+1.
     */
    public static void decodeBlockSwitch(b27 state, int treeType) {
        jx br = state.c;
        int offset = treeType * 2;
        jx.b(br);
        int tableOffset = treeType * 1080;
        int blockType = readSymbol(state.e, tableOffset, br);
        jx.b(br);
        int lengthCode = readSymbol(state.f, tableOffset, br);
        int extraBits = hs2.g[lengthCode];
        int base = hs2.f[lengthCode];
        int blockLength = jx.d(br, extraBits) + base;
        state.n[treeType] = blockLength;
        int[] ringBuffers = state.p;
        // Code 1 means one more than the newest type, code 0 repeats the older of the two, and any
        // code n above 1 names type n-2 directly. One subtraction of numTypes wraps an overshoot.
        // For example, with 3 types and newest type 2, code 1 gives 3, which wraps to 0.
        if (blockType == 1) {
            blockType = ringBuffers[offset + 1] + 1;
        } else if (blockType == 0) {
            blockType = ringBuffers[offset];
        } else {
            blockType -= 2;
        }
        int numTypes = state.o[treeType];
        int newType = blockType >= numTypes ? blockType - numTypes : blockType;
        // Shifts the pair so the previous newest becomes the older entry and the decoded type
        // becomes the newest. Continuing the example, a pair (1, 2) becomes (2, 0).
        int next = offset + 1;
        ringBuffers[offset] = ringBuffers[next];
        ringBuffers[next] = newType;
    }

    // Runs the decoder state machine until the output buffer is full or the stream has ended.
    public static void decompress(b27 state) {
        // state.a holds the running state for the switch below, and 0 and 11 are rejected up
        // front. State 10 ends the loop. State 12 means decoded bytes are waiting to be copied to
        // the caller's array, after which decoding resumes at the state saved in state.b.
        int initialState = state.a;
        if (initialState == 0) {
            throw new IllegalStateException("Can't decompress until initialized");
        }
        if (initialState == 11) {
            throw new IllegalStateException("Can't decompress after close");
        }
        // Ring positions are wrapped with this mask, which works only when state.P is a power of
        // two. The mask and ringBuffer are cached in locals, so any branch that can replace
        // state.d must reload them, as the header state does before it continues.
        int ringBufferMask = state.P - 1;
        byte[] ringBuffer = state.d;
        int runningState;
        jx br;
        // Each pass handles one state and then either continues with a new state.a or falls
        // through to the later command stages. The method returns normally only when the caller's
        // output window is full, or after the end-of-stream checks that follow state 10.
        while (true) {
            runningState = state.a;
            br = state.c;
            if (runningState == 10) {
                break;
            }
            // Every state except 12 goes through this switch. State 12 skips it and goes straight
            // to the flushing code after the labeled blocks.
            if (runningState != 12) {
                int[] rings = state.p;
                h1 distanceTrees = state.m;
                h1 commandTrees = state.l;
                h1 literalTrees = state.k;
                int[] blockLength = state.n;
                // The labeled blocks let states 6 and 7 jump into the middle of a command: 6
                // resumes at the literal stage and 7 at the back-reference copy. This lets
                // decoding pause for a flush and continue exactly where it stopped.
                copyStage: {
                    literalStage: {
                        switch (runningState) {
                            // Metablock header. If the previous metablock was the last, the bytes
                            // up to state.r are queued for a final flush with 10 as the resume
                            // state, and state 10 ends the loop.
                            case 1:
                                if (state.g < 0) {
                                    throw new z10("Invalid metablock length");
                                }
                                if (state.h) {
                                    state.b = 10;
                                    state.X = state.r;
                                    state.W = 0;
                                    state.a = 12;
                                } else {
                                    // Tree tables from the previous metablock are dropped here.
                                    // State 2 allocates fresh ones sized for the new metablock's
                                    // counts.
                                    literalTrees.c = null;
                                    literalTrees.d = null;
                                    commandTrees.c = null;
                                    commandTrees.d = null;
                                    distanceTrees.c = null;
                                    distanceTrees.d = null;
                                    jx.e(br);
                                    boolean isLast;
                                    if (jx.d(br, 1) == 1) {
                                        isLast = true;
                                    } else {
                                        isLast = false;
                                    }
                                    state.h = isLast;
                                    state.g = 0;
                                    state.i = false;
                                    state.j = false;
                                    readLength: {
                                        // An empty last metablock carries one more flag set to 1
                                        // and no length field, so state.g stays 0. Otherwise the
                                        // size field gives 4, 5 or 6 length nibbles. The value 7
                                        // instead sets state.j, which is followed by a reserved
                                        // bit that must be zero and a byte count from 0 to 3;
                                        // state 4 later skips that many bytes.
                                        if (!isLast || jx.d(br, 1) == 0) {
                                            int sizeNibbles = jx.d(br, 2) + 4;
                                            if (sizeNibbles == 7) {
                                                state.j = true;
                                                if (jx.d(br, 1) != 0) {
                                                    throw new z10("Corrupted reserved bit");
                                                }
                                                int sizeBytes = jx.d(br, 2);
                                                if (sizeBytes == 0) {
                                                    break readLength;
                                                }
                                                // Length bytes arrive least significant first. A
                                                // zero final byte is rejected when more than one
                                                // byte was used, so a count of 2 with bytes 0x05,
                                                // 0x00 throws. A count of 0 leaves the length at 0
                                                // and also skips the increment below.
                                                for (int k = 0; k < sizeBytes; k++) {
                                                    int bits = jx.d(br, 8);
                                                    if (bits == 0 && k + 1 == sizeBytes && sizeBytes > 1) {
                                                        throw new z10("Exuberant nibble");
                                                    }
                                                    state.g = bits << k * 8 | state.g;
                                                }
                                            } else {
                                                // Nibbles are also least significant first, so the
                                                // four nibbles 0xF, 0x0, 0x0, 0x0 give 15. A zero
                                                // top nibble is allowed only when exactly 4 nibbles
                                                // are used.
                                                for (int k = 0; k < sizeNibbles; k++) {
                                                    int bits = jx.d(br, 4);
                                                    if (bits == 0 && k + 1 == sizeNibbles && sizeNibbles > 4) {
                                                        throw new z10("Exuberant nibble");
                                                    }
                                                    state.g = bits << k * 4 | state.g;
                                                }
                                            }
                                            // The field stores the length minus one, so the 15
                                            // above becomes a 16-byte metablock. Only a non-last
                                            // metablock carries the uncompressed flag, and that
                                            // flag sends it to state 5.
                                            state.g++;
                                            if (!state.h) {
                                                state.i = jx.d(br, 1) == 1;
                                            }
                                        }
                                    }
                                    // A zero length without state.j happens only for the empty
                                    // last metablock. It stays in state 1 and takes the
                                    // final-flush path on the next pass. Compressed blocks move to
                                    // state 2. Uncompressed and metadata blocks first skip to the
                                    // next byte boundary, and the skipped bits must be zero.
                                    if (state.g != 0 || state.j) {
                                        if (!state.i && !state.j) {
                                            state.a = 2;
                                        } else {
                                            // 7 & (64 - br.g) counts the bits left before the next
                                            // byte boundary. At br.g 61 it is 3, and at br.g 56 it
                                            // is 0.
                                            int padding = 7 & 64 - br.g;
                                            if (padding != 0 && jx.d(br, padding) != 0) {
                                                throw new z10("Corrupted padding bits");
                                            }
                                            state.a = state.j ? 4 : 5;
                                        }
                                        // Only metablocks that are not metadata add their length
                                        // to state.Q. Only those blocks can grow the ring from its
                                        // current size state.P toward state.O.
                                        if (!state.j) {
                                            long expectedTotal = state.Q + state.g;
                                            state.Q = expectedTotal;
                                            int ringSize = state.P;
                                            int newSize = state.O;
                                            if (ringSize < newSize) {
                                                // When the total so far is below the target, the
                                                // size is halved while the half still exceeds that
                                                // total plus the custom dictionary length. With a
                                                // target of 65536, a total of 1000 and no
                                                // dictionary, this stops at 1024. A non-last
                                                // metablock is then raised to 16384 when state.O is
                                                // at least that large.
                                                if (newSize > expectedTotal) {
                                                    int minimalSize = (int) expectedTotal + state.R.length;
                                                    while (true) {
                                                        int half = newSize >> 1;
                                                        if (half <= minimalSize) {
                                                            break;
                                                        }
                                                        newSize = half;
                                                    }
                                                    if (!state.h && newSize < 16384 && state.O >= 16384) {
                                                        newSize = 16384;
                                                    }
                                                }
                                                int oldSize = state.P;
                                                if (newSize > oldSize) {
                                                    // The array is 37 bytes longer than the ring, so
                                                    // bytes written past state.P, such as a dictionary
                                                    // word started near the end, land in that slack and
                                                    // state 8 later moves them to the front. Old
                                                    // contents are copied across. On the first
                                                    // allocation, the tail of the custom dictionary, at
                                                    // most state.N bytes, goes at the start instead.
                                                    byte[] newBuffer = new byte[newSize + 37];
                                                    byte[] oldBuffer = state.d;
                                                    if (oldBuffer != null) {
                                                        System.arraycopy(oldBuffer, 0, newBuffer, 0, oldSize);
                                                    } else {
                                                        byte[] customDictionary = state.R;
                                                        if (customDictionary.length != 0) {
                                                            int length = customDictionary.length;
                                                            int maxDistance = state.N;
                                                            int start;
                                                            if (length > maxDistance) {
                                                                start = length - maxDistance;
                                                                length = maxDistance;
                                                            } else {
                                                                start = 0;
                                                            }
                                                            System.arraycopy(customDictionary, start, newBuffer, 0, length);
                                                            // Dictionary bytes count as already written: state.r
                                                            // starts after them and state.S makes the next flush
                                                            // skip them. They are available to back-references
                                                            // but are never copied to the output.
                                                            state.r = length;
                                                            state.S = length;
                                                        }
                                                    }
                                                    state.d = newBuffer;
                                                    state.P = newSize;
                                                }
                                            }
                                        }
                                    }
                                }
                                // Reloaded because the block above may have replaced state.d with
                                // a larger array. Without this, decoding would go on writing into
                                // the old array through the stale locals.
                                ringBufferMask = state.P - 1;
                                ringBuffer = state.d;
                                continue;
                            // Compressed metablock header. For each of the three categories it
                            // reads the number of block types with a flag and a 3-bit width. Flag
                            // 0 means one type and width 0 means two. Width w with extra value e
                            // means e + 2^w + 1 types, so w 3 and e 5 give 14.
                            case 2:
                                {
                                    int treeType = 0;
                                    int[] numTypes;
                                    while (true) {
                                        numTypes = state.o;
                                        if (treeType >= 3) {
                                            break;
                                        }
                                        int value;
                                        if (jx.d(br, 1) != 0) {
                                            int bits = jx.d(br, 3);
                                            value = bits == 0 ? 1 : jx.d(br, bits) + (1 << bits);
                                        } else {
                                            value = 0;
                                        }
                                        numTypes[treeType] = value + 1;
                                        // With a single type, the count checked before each symbol
                                        // starts at 268435456 and no switch tables are read. With
                                        // several types, the type and count trees go into the
                                        // shared tables and the first block's length is decoded
                                        // right away.
                                        blockLength[treeType] = 268435456;
                                        int count = numTypes[treeType];
                                        if (count > 1) {
                                            // The block type alphabet has two codes beyond the
                                            // type count, for the two shortcuts handled in
                                            // decodeBlockSwitch. The block count alphabet always
                                            // has 26 symbols.
                                            count += 2;
                                            int tableOffset = treeType * 1080;
                                            readHuffmanCodes(count, state.e, tableOffset, br);
                                            int[] lengthTrees = state.f;
                                            readHuffmanCodes(26, lengthTrees, tableOffset, br);
                                            jx.b(br);
                                            int lengthCode = readSymbol(lengthTrees, tableOffset, br);
                                            int extraBits = hs2.g[lengthCode];
                                            int base = hs2.f[lengthCode];
                                            blockLength[treeType] = jx.d(br, extraBits) + base;
                                        }
                                        treeType++;
                                    }
                                    jx.e(br);
                                    // Distance parameters come next: a 2-bit postfix count J, and
                                    // a 4-bit direct count stored as state.H = 16 + (direct << J)
                                    // along with the mask state.I. With J 1 and a direct value of
                                    // 2, H is 20 and the distance alphabet has 20 + (48 << 1) =
                                    // 116 symbols.
                                    state.J = jx.d(br, 2);
                                    int directBits = jx.d(br, 4);
                                    int postfixBits = state.J;
                                    int numDirect = state.H = (directBits << postfixBits) + 16;
                                    state.I = (1 << postfixBits) - 1;
                                    int distanceAlphabetSize = numDirect + (48 << postfixBits);
                                    // One context mode is read per literal block type and stored
                                    // doubled, so that it and the next index pick the two ft4.b
                                    // offsets used with the last and second-to-last byte. jx.e is
                                    // called after every 96 entries.
                                    state.y = new byte[numTypes[0]];
                                    int k = 0;
                                    int literalTypes;
                                    while (true) {
                                        literalTypes = numTypes[0];
                                        if (k >= literalTypes) {
                                            break;
                                        }
                                        int limit = Math.min(k + 96, literalTypes);
                                        for (; k < limit; k++) {
                                            state.y[k] = (byte) (jx.d(br, 2) << 1);
                                        }
                                        jx.e(br);
                                    }
                                    // The literal context map has 64 entries per literal block
                                    // type, and the distance map has 4 per distance block type.
                                    // Each read returns how many trees its entries refer to.
                                    int contextMapLength = literalTypes << 6;
                                    int numLiteralTrees = readContextMap(contextMapLength, state.z = new byte[contextMapLength], br);
                                    // state.u is true when entry j equals j >> 6 for every j,
                                    // meaning each block type uses one tree for all 64 contexts.
                                    // In that case the literal stage takes the path that skips the
                                    // context computation. A single mismatch turns it off for the
                                    // whole metablock.
                                    state.u = true;
                                    for (int j = 0; j < numTypes[0] << 6; j++) {
                                        if (state.z[j] != j >> 6) {
                                            state.u = false;
                                            break;
                                        }
                                    }
                                    int distContextMapLength = numTypes[2] << 2;
                                    int numDistTrees = readContextMap(distContextMapLength, state.G = new byte[distContextMapLength], br);
                                    // The alphabet sizes are 256 literals, 704 insert-and-copy
                                    // commands and the computed distance size. Each tree gets a
                                    // 1080-int slot in its group's table, and h1.e fills the
                                    // groups in literal, command, distance order, the same order
                                    // in which they are read from the input.
                                    literalTrees.b = 256;
                                    literalTrees.c = new int[numLiteralTrees * 1080];
                                    literalTrees.d = new int[numLiteralTrees];
                                    int numCommandTypes = numTypes[1];
                                    commandTrees.b = 704;
                                    commandTrees.c = new int[numCommandTypes * 1080];
                                    commandTrees.d = new int[numCommandTypes];
                                    distanceTrees.b = distanceAlphabetSize;
                                    distanceTrees.c = new int[numDistTrees * 1080];
                                    distanceTrees.d = new int[numDistTrees];
                                    h1.e(literalTrees, br);
                                    h1.e(commandTrees, br);
                                    h1.e(distanceTrees, br);
                                    // Every category starts at block type 0: context slices and
                                    // tree offsets come from type 0. Each pair in the ring is set
                                    // to (1, 0), which makes type 0 the newest and type 1 the
                                    // older one for decodeBlockSwitch's first shortcut codes.
                                    state.A = 0;
                                    state.B = 0;
                                    int[] lookupOffsets = ft4.b;
                                    byte contextMode = state.y[0];
                                    state.C = lookupOffsets[contextMode];
                                    state.D = lookupOffsets[contextMode + 1];
                                    state.v = ((int[]) literalTrees.d)[0];
                                    state.E = ((int[]) commandTrees.d)[0];
                                    rings[4] = 1;
                                    rings[2] = 1;
                                    rings[0] = 1;
                                    rings[5] = 0;
                                    rings[3] = 0;
                                    rings[1] = 0;
                                    state.a = 3;
                                    break;
                                }
                            // Falls out of the switch to read the next command below.
                            case 3:
                                break;
                            // Skips the metadata bytes one at a time, then returns to the header
                            // state. With a zero length the loop does nothing.
                            case 4:
                                while (state.g > 0) {
                                    jx.e(br);
                                    jx.d(br, 8);
                                    state.g--;
                                }
                                state.a = 1;
                                continue;
                            // Uncompressed copy straight into the ring, limited in each pass to
                            // the room left before state.P. When no bytes remain, it runs the jx
                            // calls if br.g is 64 and then goes back to the header state.
                            case 5:
                                {
                                    byte[] buffer = state.d;
                                    int remaining = state.g;
                                    if (remaining <= 0) {
                                        if (br.g == 64) {
                                            jx.e(br);
                                            jx.a(br, false);
                                            jx.b(br);
                                            jx.b(br);
                                        }
                                        state.a = 1;
                                        continue;
                                    }
                                    int chunk = Math.min(state.P - state.r, remaining);
                                    int offset = state.r;
                                    // The copy needs byte alignment, which the header's padding
                                    // check provides. Bytes still held in br.f from bit br.g
                                    // upward are taken first, eight bits at a time, until br.g
                                    // reaches 64 or the chunk is done.
                                    if ((br.g & 7) != 0) {
                                        throw new z10("Unaligned copyBytes");
                                    }
                                    int left = chunk;
                                    while (true) {
                                        int bitOffset = br.g;
                                        if (bitOffset == 64 || left == 0) {
                                            break;
                                        }
                                        buffer[offset] = (byte) (br.f >>> bitOffset);
                                        bitOffset += 8;
                                        br.g = bitOffset;
                                        left--;
                                        offset++;
                                    }
                                    if (left != 0) {
                                        // Whole four-byte groups are then copied from br.a
                                        // starting at byte br.h * 4, as many as jx.c reports and
                                        // the remaining count allows. With 10 bytes left and
                                        // enough available, 8 bytes are copied and 2 remain.
                                        int words = Math.min(jx.c(br), left >> 2);
                                        if (words > 0) {
                                            int from = br.h << 2;
                                            int byteCount = words << 2;
                                            System.arraycopy(br.a, from, buffer, offset, byteCount);
                                            offset += byteCount;
                                            left -= byteCount;
                                            br.h += words;
                                        }
                                        // Leftover bytes come from br.f after jx.b when jx.c is
                                        // positive. Otherwise they are read directly from br.d,
                                        // where -1 means the input ended early, and an IOException
                                        // is wrapped in z10.
                                        if (left != 0) {
                                            if (jx.c(br) > 0) {
                                                jx.b(br);
                                                while (left != 0) {
                                                    long accumulator = br.f;
                                                    int bitOffset = br.g;
                                                    buffer[offset] = (byte) (accumulator >>> bitOffset);
                                                    br.g = bitOffset + 8;
                                                    left--;
                                                    offset++;
                                                }
                                                jx.a(br, false);
                                            } else {
                                                while (left > 0) {
                                                    try {
                                                        int read = br.d.read(buffer, offset, left);
                                                        if (read == -1) {
                                                            throw new z10("Unexpected end of input");
                                                        }
                                                        offset += read;
                                                        left -= read;
                                                    } catch (IOException e) {
                                                        throw new z10("Failed to read input", e);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // When the chunk filled the ring up to state.P, the whole ring
                                    // is flushed with 5 as the resume state. The rest of the
                                    // uncompressed data then continues at position 0, because the
                                    // flush wraps state.r.
                                    state.g -= chunk;
                                    int newPos = state.r += chunk;
                                    int ringSize = state.P;
                                    if (newPos == ringSize) {
                                        state.b = 5;
                                        state.X = ringSize;
                                        state.W = 0;
                                        state.a = 12;
                                        continue;
                                    }
                                    if (br.g == 64) {
                                        jx.e(br);
                                        jx.a(br, false);
                                        jx.b(br);
                                        jx.b(br);
                                    }
                                    state.a = 1;
                                    continue;
                                }
                            // States 6 and 7 re-enter a command that a flush interrupted: 6 at the
                            // literal stage and 7 at the copy stage.
                            case 6:
                                break literalStage;
                            case 7:
                                break copyStage;
                            // Moves the bytes a dictionary word wrote past state.P, up to state.M,
                            // back to the start of the ring. This runs after the flush has copied
                            // out the old ring contents.
                            case 8:
                                {
                                    int ringSize = state.P;
                                    System.arraycopy(ringBuffer, ringSize, ringBuffer, 0, state.M - ringSize);
                                    state.a = 3;
                                    continue;
                                }
                            // Static dictionary reference, reached when the distance exceeds
                            // state.s. Only word lengths 4 to 24 are accepted. The distance past
                            // state.s selects a word and a transform, and du6.b gives how many low
                            // bits pick the word for this length.
                            case 9:
                                {
                                    int wordLength = state.L;
                                    if (wordLength < 4 || wordLength > 24) {
                                        throw new z10("Invalid backward reference");
                                    }
                                    int offsetBase = du6.a[wordLength];
                                    // wordId counts from 0 for the first distance past state.s.
                                    // With a shift of 10, wordId 1030 selects transform 1 and word
                                    // 6, which starts at du6.a[length] + 6 * length in km1.a.
                                    int wordId = state.K - state.s - 1;
                                    int shift = du6.b[wordLength];
                                    int transformIdx = wordId >>> shift;
                                    int offset = ((1 << shift) - 1 & wordId) * wordLength + offsetBase;
                                    kl7[] transforms = kl7.d;
                                    if (transformIdx >= transforms.length) {
                                        throw new z10("Invalid backward reference");
                                    }
                                    int start = state.M;
                                    byte[] dictionary = km1.a;
                                    kl7 transform = transforms[transformIdx];
                                    byte[] prefix = transform.a;
                                    int prefixLength = prefix.length;
                                    int pos = start;
                                    for (int k = 0; k < prefixLength; k++) {
                                        ringBuffer[pos] = prefix[k];
                                        pos++;
                                    }
                                    // Transform types 12 and above drop the first type-11 bytes,
                                    // capped at the word length. Types 9 and below drop the last
                                    // type bytes. Types 10 and 11 keep the whole word for
                                    // upper-casing. For a 6-byte word, type 3 copies 3 bytes and
                                    // type 13 copies 4.
                                    int type = transform.b;
                                    int omitFirst;
                                    if (type >= 12) {
                                        omitFirst = type - 11;
                                    } else {
                                        omitFirst = 0;
                                    }
                                    if (omitFirst > wordLength) {
                                        omitFirst = wordLength;
                                    }
                                    int srcOffset = offset + omitFirst;
                                    int len = wordLength - omitFirst - (type <= 9 ? type : 0);
                                    int left = len;
                                    while (left > 0) {
                                        ringBuffer[pos] = dictionary[srcOffset];
                                        left--;
                                        pos++;
                                        srcOffset++;
                                    }
                                    // Upper-cases the first letter or the whole word.
                                    if (type == 11 || type == 10) {
                                        // Works on UTF-8 byte sequences. An ASCII lowercase letter
                                        // flips bit 0x20, a two-byte sequence flips 0x20 in its
                                        // second byte, and a longer one XORs its third byte with
                                        // 5. Type 10 sets len to 1 so only the first character
                                        // changes. len can go negative after a multi-byte step,
                                        // which also ends the loop.
                                        int upperPos = pos - len;
                                        if (type == 10) {
                                            len = 1;
                                        }
                                        while (len > 0) {
                                            byte value = ringBuffer[upperPos];
                                            int code = value & 0xff;
                                            if (code < 192) {
                                                if (code >= 97 && code <= 122) {
                                                    ringBuffer[upperPos] = (byte) (value ^ 0x20);
                                                }
                                                upperPos++;
                                                len--;
                                                continue;
                                            }
                                            if (code < 224) {
                                                ringBuffer[upperPos + 1] ^= 0x20;
                                                upperPos += 2;
                                                len -= 2;
                                                continue;
                                            }
                                            ringBuffer[upperPos + 2] ^= 5;
                                            upperPos += 3;
                                            len -= 3;
                                        }
                                    }
                                    byte[] suffix = transform.c;
                                    int suffixLength = suffix.length;
                                    for (int k = 0; k < suffixLength; k++) {
                                        ringBuffer[pos] = suffix[k];
                                        pos++;
                                    }
                                    // Prefix, word and suffix are counted together as written
                                    // output. If they reached state.P, the ring is flushed with 8
                                    // as the resume state, so that state 8 moves the overflow to
                                    // the front.
                                    int written = pos - start;
                                    int newEnd = state.M += written;
                                    state.r += written;
                                    state.g -= written;
                                    int ringSize = state.P;
                                    if (newEnd >= ringSize) {
                                        state.b = 8;
                                        state.X = ringSize;
                                        state.W = 0;
                                        state.a = 12;
                                        continue;
                                    }
                                    state.a = 3;
                                    continue;
                                }
                            default:
                                throw new z10("Unexpected state " + state.a);
                        }
                        // Reads the next insert-and-copy command.
                        if (state.g <= 0) {
                            state.a = 1;
                            continue;
                        }
                        jx.e(br);
                        // When the current command block's count is spent, a command block switch
                        // runs, and the new tree offset comes from the newest command type in
                        // rings[3].
                        if (blockLength[1] == 0) {
                            decodeBlockSwitch(state, 1);
                            state.E = ((int[]) commandTrees.d)[rings[3]];
                        }
                        blockLength[1]--;
                        jx.b(br);
                        // The command symbol packs three parts: bits 6 and up choose a range, and
                        // bits 3 to 5 and bits 0 to 2 are added to that range's insert and copy
                        // base codes. Ranges 0 and 1 imply distance code 0. Ranges 2 and up are
                        // shifted down by 2 and set F to -1 so the distance is read later. For
                        // symbol 130 the range is 2, so F becomes -1 with range index 0, insert
                        // offset 0 and copy offset 2.
                        int cmdCode = readSymbol((int[]) commandTrees.c, state.E, br);
                        int rangeIdx = cmdCode >>> 6;
                        state.F = 0;
                        if (rangeIdx >= 2) {
                            rangeIdx -= 2;
                            state.F = -1;
                        }
                        // Insert length x and copy length L each come from a base plus extra bits
                        // taken from the hs2 tables. state.w counts progress through the insert
                        // and is reset for each command.
                        int insertCode = hs2.l[rangeIdx] + (cmdCode >>> 3 & 7);
                        int copyCode = hs2.m[rangeIdx] + (cmdCode & 7);
                        int insertBase = hs2.h[insertCode];
                        state.x = jx.d(br, hs2.i[insertCode]) + insertBase;
                        int copyBase = hs2.j[copyCode];
                        state.L = jx.d(br, hs2.k[copyCode]) + copyBase;
                        state.w = 0;
                        state.a = 6;
                    }
                    literalsDone: {
                        // Fast path for when no literal context matters. Each byte is written
                        // before state.r advances, and the loop stops after writing the last ring
                        // position, which schedules a flush that resumes here in state 6.
                        if (state.u) {
                            do {
                                if (state.w >= state.x) {
                                    break literalsDone;
                                }
                                jx.e(br);
                                if (blockLength[0] == 0) {
                                    setupContext(state);
                                }
                                blockLength[0]--;
                                jx.b(br);
                                ringBuffer[state.r] = (byte) readSymbol((int[]) literalTrees.c, state.v, br);
                                state.w++;
                            } while (state.r++ != ringBufferMask);
                            state.b = 6;
                            state.X = state.P;
                            state.W = 0;
                            state.a = 12;
                        } else {
                            // Context path. The two previous output bytes are read through the
                            // mask, so position 0 looks at the ring's end. They index ft4.a at
                            // offsets state.C and state.D. The two lookups are OR-ed together and
                            // added to the slice state.A to index the context map, whose entry
                            // selects the literal tree.
                            int pos = state.r;
                            int prevByte1 = ringBuffer[pos - 1 & ringBufferMask] & 0xff;
                            int prevByte2 = ringBuffer[pos - 2 & ringBufferMask] & 0xff;
                            while (state.w < state.x) {
                                jx.e(br);
                                if (blockLength[0] == 0) {
                                    setupContext(state);
                                }
                                byte[] contextMap = state.z;
                                int slice = state.A;
                                int[] lookup = ft4.a;
                                int lowBits = lookup[state.C + prevByte1];
                                int treeIndex = contextMap[slice + (lookup[state.D + prevByte2] | lowBits)] & 0xff;
                                blockLength[0]--;
                                jx.b(br);
                                int literal = readSymbol((int[]) literalTrees.c, ((int[]) literalTrees.d)[treeIndex], br);
                                int writePos = state.r;
                                ringBuffer[writePos] = (byte) literal;
                                state.w++;
                                state.r = writePos + 1;
                                // Writing the last ring position flushes with resume state 6. On
                                // re-entry the previous bytes are read from the ring again, so the
                                // local prevByte values do not need to survive the flush.
                                if (writePos == ringBufferMask) {
                                    state.b = 6;
                                    state.X = state.P;
                                    state.W = 0;
                                    state.a = 12;
                                    break;
                                }
                                prevByte2 = prevByte1;
                                prevByte1 = literal;
                            }
                        }
                    }
                    // A flush was scheduled partway through the insert. The outer loop performs it
                    // and then returns to state 6.
                    if (state.a != 6) {
                        continue;
                    }
                    // The insert length is subtracted from what the metablock has left. If nothing
                    // remains, the copy part is dropped, and state 3 then moves on to the next
                    // header.
                    if ((state.g -= state.x) <= 0) {
                        state.a = 3;
                        continue;
                    }
                    // A negative F means the distance code is read from the input. Its context
                    // comes from the copy length: lengths 2, 3 and 4 map to 0, 1 and 2, and longer
                    // copies map to 3.
                    if (state.F < 0) {
                        jx.e(br);
                        if (blockLength[2] == 0) {
                            decodeBlockSwitch(state, 2);
                            state.B = rings[5] << 2;
                        }
                        blockLength[2]--;
                        jx.b(br);
                        int[] distTable = (int[]) distanceTrees.c;
                        int[] distTreeOffsets = (int[]) distanceTrees.d;
                        byte[] distContextMap = state.G;
                        int distSlice = state.B;
                        int distContext = state.L;
                        if (distContext > 4) {
                            distContext = 3;
                        } else {
                            distContext -= 2;
                        }
                        int distCode = readSymbol(distTable, distTreeOffsets[distContextMap[distSlice + distContext] & 0xff], br);
                        state.F = distCode;
                        int numDirect = state.H;
                        // Codes at or above state.H carry extra bits. After H is removed, the low
                        // J bits are a postfix and the rest selects a bit count and a base. With J
                        // 0 and H 16, code 20 gives high 4, 3 extra bits and a base of 12, so F is
                        // 28 plus the extra value.
                        if (distCode >= numDirect) {
                            int code = distCode - numDirect;
                            int postfix = state.I & code;
                            int high = code >>> state.J;
                            state.F = high;
                            int nBits = (high >>> 1) + 1;
                            state.F = numDirect + postfix + (jx.d(br, nBits) + (((high & 1) + 2 << nBits) - 4) << state.J);
                        }
                    }
                    // Codes below 16 reuse the last-distance ring state.q. Code 0 reads slot
                    // (state.t + 3) & 3, which holds the distance stored most recently, and codes
                    // 4 to 9 add -1, 1, -2, 2, -3 and 3 to it. Larger codes map to code minus 15,
                    // so an F of 28 gives a distance of 13.
                    int distanceCode = state.F;
                    int distRbIdx = state.t;
                    int[] distRb = state.q;
                    int distance;
                    if (distanceCode < 16) {
                        distance = distRb[CommonUtils4.lastDistanceOffsets[distanceCode] + distRbIdx & 3] + CommonUtils4.lastDistanceDeltas[distanceCode];
                    } else {
                        distance = distanceCode - 15;
                    }
                    state.K = distance;
                    if (distance < 0) {
                        throw new z10("Negative distance");
                    }
                    int maxDistance = state.s;
                    int maxBackward = state.N;
                    int currentPos;
                    // state.s tracks how far back a copy may reach: it follows the current
                    // position until that reaches state.N, then stays at state.N. A larger
                    // distance is a dictionary word, handled in state 9, and is not stored in the
                    // distance ring.
                    if (maxDistance != maxBackward && (currentPos = state.r) < maxBackward) {
                        state.s = currentPos;
                    } else {
                        state.s = maxBackward;
                    }
                    state.M = state.r;
                    if (distance > state.s) {
                        state.a = 9;
                        continue;
                    }
                    // Code 0 repeats the last distance, so only other codes store the distance in
                    // the four-slot ring and advance its index.
                    if (distanceCode > 0) {
                        distRb[distRbIdx & 3] = distance;
                        distRbIdx++;
                        state.t = distRbIdx;
                    }
                    // A copy longer than the rest of the metablock is rejected before any byte is
                    // written.
                    if (state.L > state.g) {
                        throw new z10("Invalid backward reference");
                    }
                    state.w = 0;
                    state.a = 7;
                }
                // Back-reference copy. When neither the source nor the destination run reaches the
                // mask, a plain forward byte loop is enough. Order matters because a distance
                // shorter than the length reads bytes just written: distance 1 with length 5
                // repeats one byte five times.
                int pos = state.r;
                int src = pos - state.K & ringBufferMask;
                int copyLength = state.L - state.w;
                copyDone: {
                    if (src + copyLength >= ringBufferMask || pos + copyLength >= ringBufferMask) {
                        int dst;
                        // Slow path: each source index is masked so it can wrap. The loop stops
                        // after writing the last ring position to flush with resume state 7, and
                        // state.w keeps the count copied so far so the next pass finishes the
                        // rest.
                        do {
                            int copied = state.w;
                            if (copied >= state.L) {
                                break copyDone;
                            }
                            dst = state.r;
                            ringBuffer[dst] = ringBuffer[dst - state.K & ringBufferMask];
                            state.g--;
                            copied++;
                            state.w = copied;
                            state.r = dst + 1;
                        } while (dst != ringBufferMask);
                        state.b = 7;
                        state.X = state.P;
                        state.W = 0;
                        state.a = 12;
                    } else {
                        int k = 0;
                        while (k < copyLength) {
                            ringBuffer[pos] = ringBuffer[src];
                            k++;
                            pos++;
                            src++;
                        }
                        state.w += copyLength;
                        state.g -= copyLength;
                        state.r += copyLength;
                    }
                }
                // A copy that finished without a flush goes on to the next command.
                if (state.a == 7) {
                    state.a = 3;
                }
                continue;
            }
            // Flushes decoded bytes into the output buffer.
            int pending = state.S;
            // Bytes preloaded from a custom dictionary are skipped once, by moving the read
            // position state.W past them.
            if (pending != 0) {
                state.W += pending;
                state.S = 0;
            }
            // Copies as much as fits. The room left in the caller's array, state.U minus state.V,
            // is weighed against the bytes ready in the ring, state.X minus state.W. The bytes are
            // written into state.Y at state.T + state.V.
            int toWrite = Math.min(state.U - state.V, state.X - state.W);
            if (toWrite != 0) {
                System.arraycopy(state.d, state.W, state.Y, state.T + state.V, toWrite);
                state.V += toWrite;
                state.W += toWrite;
            }
            // A full output window returns with state.a still 12, so the next call finishes this
            // flush before decoding more.
            if (state.V >= state.U) {
                return;
            }
            // Otherwise the flush is complete. Once the write position has reached state.N,
            // state.s is fixed at state.N. The position then wraps into the ring, so state.r equal
            // to state.P becomes 0, and decoding resumes in the saved state.
            int pos = state.r;
            int maxBackward = state.N;
            if (pos >= maxBackward) {
                state.s = maxBackward;
            }
            state.r = pos & ringBufferMask;
            state.a = state.b;
        }
        // End of stream after the last metablock. A negative length is invalid, and the bits up to
        // the next byte boundary must be zero before jx.a is called with true.
        if (runningState == 10) {
            if (state.g < 0) {
                throw new z10("Invalid metablock length");
            }
            int padding = 7 & 64 - br.g;
            if (padding != 0 && jx.d(br, padding) != 0) {
                throw new z10("Corrupted padding bits");
            }
            jx.a(br, true);
        }
    }

    /**
     * Walks the tree under root depth first without recursion, calling visitor.n on entering a
     * node and visitor.b on leaving it, with depth 0 for root. The parent read from node.a, the
     * parent's child count and the next sibling are all captured before visitor.n runs, and the
     * walk continues from them if the visitor moved the node. The walk stops after visitor.b has
     * run on root.
     */
    public static void traverseNodes(xt4 visitor, tt4 root) {
        uw7.R(root);
        tt4 node = root;
        int depth = 0;
        while (node != null) {
            tt4 parent = node.a;
            int childCount = parent != null ? parent.f() : 0;
            tt4 next = node.o();
            visitor.n(node, depth);
            // The visitor may have removed or replaced the current node.
            if (parent != null && node.a == null) {
                // A changed child count means the node was removed. The walk moves to the saved
                // next sibling, or back to the parent one level up when there was none. An
                // unchanged count means the node was replaced, and the replacement is taken from
                // the old node's index node.b.
                if (childCount != parent.f()) {
                    if (next == null) {
                        depth--;
                        node = parent;
                        continue;
                    }
                    node = next;
                    continue;
                }
                int index = node.b;
                node = (tt4) parent.k().get(index);
            }
            // A node with children is entered through its first child. A leaf triggers an ascent:
            // visitor.b runs on each node without a next sibling while depth is above 0, then once
            // more on the node where the ascent stopped. For root > A > B with B a leaf, this
            // calls visitor.b on B at 2, A at 1 and root at 0, then stops.
            if (node.f() > 0) {
                node = (tt4) node.k().get(0);
                depth++;
                continue;
            }
            for (; node.o() == null && depth > 0; node = node.a, depth--) {
                visitor.b(node, depth);
            }
            visitor.b(node, depth);
            if (node == root) {
                break;
            }
            node = node.o();
        }
    }

    /**
     * Multiplies into a 16-word scratch array with gr1.P, and reduceMod then folds it back into
     * eight words in z.
     */
    public static void mulModP(int[] a, int[] b, int[] z) {
        int[] iArr = new int[16];
        gr1.P(a, b, iArr);
        reduceMod(iArr, z);
    }

    /**
     * Reads one prefix code description for alphabetSize symbols and builds its table at offset,
     * with the 8-bit root that readSymbol expects. The first 2-bit field chooses the form. A value
     * of 1 means a simple code of up to four listed symbols. Any other value starts the complex
     * form, reading code-length code lengths from that position in codeLengthOrder.
     */
    public static void readHuffmanCodes(int alphabetSize, int[] table, int offset, jx br) {
        jx.e(br);
        int[] codeLengths = new int[alphabetSize];
        int simpleCodeOrSkip = jx.d(br, 2);
        int distinct = 0;
        int valid = 1;
        // Simple code: each symbol takes as many bits as alphabetSize - 1 needs (10 for 704) and
        // is reduced modulo alphabetSize. Lengths come out as 1 for one symbol, 1 and 1 for two,
        // and 1, 2, 2 for three. For four symbols a final flag chooses all 2 or 1, 2, 3, 3. Any
        // repeated symbol marks the code invalid.
        if (simpleCodeOrSkip == 1) {
            int maxBitsCounter = alphabetSize - 1;
            int[] symbols = new int[4];
            int numSymbols = jx.d(br, 2) + 1;
            int maxBits = 0;
            while (maxBitsCounter != 0) {
                maxBitsCounter >>= 1;
                maxBits++;
            }
            for (int k = 0; k < numSymbols; k++) {
                codeLengths[symbols[k] = jx.d(br, maxBits) % alphabetSize] = 2;
            }
            codeLengths[symbols[0]] = 1;
            if (numSymbols != 1) {
                if (numSymbols != 2) {
                    if (numSymbols != 3) {
                        int s0 = symbols[0];
                        int s1 = symbols[1];
                        if (s0 != s1) {
                            int s2 = symbols[2];
                            if (s0 != s2) {
                                int s3 = symbols[3];
                                if (s0 != s3 && s1 != s2 && s1 != s3 && s2 != s3) {
                                    valid = 1;
                                } else {
                                    valid = 0;
                                }
                            } else {
                                valid = 0;
                            }
                        } else {
                            valid = 0;
                        }
                        if (jx.d(br, 1) == 1) {
                            codeLengths[symbols[2]] = 3;
                            codeLengths[symbols[3]] = 3;
                        } else {
                            codeLengths[symbols[0]] = 2;
                        }
                    } else {
                        int s0 = symbols[0];
                        int s1 = symbols[1];
                        if (s0 != s1) {
                            int s2 = symbols[2];
                            if (s0 != s2 && s1 != s2) {
                                distinct = 1;
                            }
                        }
                        valid = distinct;
                    }
                } else {
                    int s0 = symbols[0];
                    int s1 = symbols[1];
                    if (s0 != s1) {
                        distinct = 1;
                    }
                    codeLengths[s1] = 1;
                    valid = distinct;
                }
            }
        } else {
            // Complex code, first step: lengths for the 18-symbol length alphabet, each peeked
            // from 4 bits through huffmanSymbolTable. space starts at 32 and each nonzero length v
            // uses 32 >> v, so lengths 1, 2 and 2 fill it exactly. Reading stops when space is
            // used up. A code that does not use up space exactly is valid only when it has exactly
            // one nonzero length.
            int[] codeLengthCodeLengths = new int[18];
            int numCodes = 0;
            int space = 32;
            for (; simpleCodeOrSkip < 18 && space > 0; simpleCodeOrSkip++) {
                int codeLenIdx = codeLengthOrder[simpleCodeOrSkip];
                jx.b(br);
                long accumulator = br.f;
                int bitOffset = br.g;
                int entry = huffmanSymbolTable[(int) (accumulator >>> bitOffset) & 0xf];
                br.g = bitOffset + (entry >> 16);
                int value = entry & 0xffff;
                codeLengthCodeLengths[codeLenIdx] = value;
                if (value != 0) {
                    space -= 32 >> value;
                    numCodes++;
                }
            }
            if (numCodes != 1 && space != 0) {
                valid = 0;
            }
            // The length codes get a 32-entry table with a 5-bit root. Symbol lengths are then
            // read until every symbol is assigned or the 32768 units of code space are used, with
            // each length n taking 32768 >> n.
            int[] lookupTable = new int[32];
            mp7.j(0, 5, lookupTable, codeLengthCodeLengths, 18);
            int remaining = 32768;
            int symbol = 0;
            int repeatCodeLen = 0;
            int repeat = 0;
            int prevCodeLen = 8;
            while (symbol < alphabetSize && remaining > 0) {
                jx.e(br);
                jx.b(br);
                long accumulator = br.f;
                int bitOffset = br.g;
                int entry = lookupTable[(int) (accumulator >>> bitOffset) & 0x1f];
                br.g = bitOffset + (entry >> 16);
                int codeLen = entry & 0xffff;
                // Values below 16 are literal lengths. A nonzero one also becomes the length that
                // code 16 repeats, which starts at 8.
                if (codeLen < 16) {
                    int nextSymbol = symbol + 1;
                    codeLengths[symbol] = codeLen;
                    if (codeLen != 0) {
                        remaining -= 32768 >> codeLen;
                        symbol = nextSymbol;
                        prevCodeLen = codeLen;
                    } else {
                        symbol = nextSymbol;
                    }
                    repeat = 0;
                    continue;
                }
                // Code 16 repeats the previous nonzero length using 2 extra bits, and code 17
                // repeats zero using 3. Repeats of the same kind in a row combine: 16 with extra 1
                // gives 4 copies, and a following 16 with extra 0 raises the total to (4 - 2) * 4
                // + 3 = 11, adding 7 more.
                int extraBits = codeLen - 14;
                int newLen;
                if (codeLen == 16) {
                    newLen = prevCodeLen;
                } else {
                    newLen = 0;
                }
                if (repeatCodeLen != newLen) {
                    repeat = 0;
                    repeatCodeLen = newLen;
                }
                int oldRepeat = repeat > 0 ? repeat - 2 << extraBits : repeat;
                int newRepeat = jx.d(br, extraBits) + 3 + oldRepeat;
                int repeatDelta = newRepeat - repeat;
                if (symbol + repeatDelta > alphabetSize) {
                    throw new z10("symbol + repeatDelta > numSymbols");
                }
                int n = 0;
                while (n < repeatDelta) {
                    codeLengths[symbol] = repeatCodeLen;
                    n++;
                    symbol++;
                }
                if (repeatCodeLen != 0) {
                    // repeatDelta << (15 - len) equals repeatDelta * (32768 >> len), so repeated
                    // lengths use up code space at the same rate as single lengths.
                    remaining -= repeatDelta << 15 - repeatCodeLen;
                }
                repeat = newRepeat;
            }
            // The lengths must fill the code space exactly, so both overshoot and leftover space
            // throw. Unassigned trailing symbols are then filled from js0.d in chunks of 1024.
            if (remaining != 0) {
                throw new z10("Unused space");
            }
            int tail = alphabetSize - symbol;
            int chunk;
            for (int pos = 0; pos < tail; pos += chunk) {
                chunk = Math.min(pos + 1024, tail) - pos;
                System.arraycopy(js0.d, 0, codeLengths, symbol + pos, chunk);
            }
        }
        // Both forms end here: an invalid simple code or length code throws, otherwise the table
        // is built at offset.
        if (valid == 0) {
            throw new z10("Can't readHuffmanCode");
        }
        mp7.j(offset, 8, table, codeLengths, alphabetSize);
    }

    /**
     * Fills contextMap with contextMapSize tree indices and returns how many trees they refer to.
     * The tree count uses the same flag-and-width scheme as the block type counts. A single tree
     * fills the map from js0.c and reads nothing more.
     */
    public static int readContextMap(int contextMapSize, byte[] contextMap, jx br) {
        jx.e(br);
        int value;
        if (jx.d(br, 1) != 0) {
            int bits = jx.d(br, 3);
            value = bits == 0 ? 1 : jx.d(br, bits) + (1 << bits);
        } else {
            value = 0;
        }
        int numTrees = value + 1;
        if (numTrees == 1) {
            int chunk;
            for (int pos = 0; pos < contextMapSize; pos += chunk) {
                chunk = Math.min(pos + 1024, contextMapSize) - pos;
                System.arraycopy(js0.c, 0, contextMap, pos, chunk);
            }
            return numTrees;
        }
        int maxRunLengthPrefix;
        // Optional run-length codes: when the flag is set, symbols 1 to maxRunLengthPrefix stand
        // for runs of zeros, and tree indices are shifted up past them. The Huffman alphabet
        // therefore has numTrees + maxRunLengthPrefix symbols.
        if (jx.d(br, 1) == 1) {
            maxRunLengthPrefix = jx.d(br, 4) + 1;
        } else {
            maxRunLengthPrefix = 0;
        }
        int[] table = new int[1080];
        readHuffmanCodes(numTrees + maxRunLengthPrefix, table, 0, br);
        int i = 0;
        while (i < contextMapSize) {
            jx.e(br);
            jx.b(br);
            int code = readSymbol(table, 0, br);
            if (code == 0) {
                contextMap[i] = 0;
            } else {
                if (code <= maxRunLengthPrefix) {
                    // Run code c writes 2^c plus c extra bits of zeros, so with maxRunLengthPrefix
                    // 2, code 2 with extra 3 writes 7 zeros. A run that would pass the end of the
                    // map throws. The trailing increment is skipped because the run already
                    // advanced i.
                    for (int reps = jx.d(br, code) + (1 << code); reps != 0; reps--) {
                        if (i >= contextMapSize) {
                            throw new z10("Corrupted context map");
                        }
                        contextMap[i] = 0;
                        i++;
                    }
                    continue;
                }
                // Other symbols are tree indices shifted by the run codes, so code 5 with
                // maxRunLengthPrefix 2 stores 3.
                contextMap[i] = (byte) (code - maxRunLengthPrefix);
            }
            i++;
        }
        // Inverse move-to-front transform.
        if (jx.d(br, 1) == 1) {
            // Each entry is an index into a move-to-front list that starts as 0 to 255, and the
            // value found there is written out and moved to the front. Entries 1, 1, 0 decode to
            // 1, 0, 0: the first 1 finds 1 and the list becomes 1, 0, 2, so the second 1 finds 0.
            int[] mtf = new int[256];
            for (int k = 0; k < 256; k++) {
                mtf[k] = k;
            }
            for (int k = 0; k < contextMapSize; k++) {
                int index = contextMap[k] & 0xff;
                int mapped = mtf[index];
                contextMap[k] = (byte) mapped;
                if (index != 0) {
                    for (; index > 0; index--) {
                        mtf[index] = mtf[index - 1];
                    }
                    mtf[0] = mapped;
                }
            }
        }
        return numTrees;
    }

    /**
     * Decodes one symbol by peeking 8 bits at position br.g of br.f. A root entry packs the code
     * length in its high 16 bits and the symbol in its low 16. Codes of 8 bits or fewer advance
     * br.g by their length. Longer ones use the low half as the offset of a second-level table,
     * indexed by the bits above the first 8, masked to the root entry's length.
     */
    public static int readSymbol(int[] table, int offset, jx br) {
        long accumulator = br.f;
        int bitOffset = br.g;
        int bits = (int) (accumulator >>> bitOffset);
        int index = offset + (bits & 0xff);
        int entry = table[index];
        int length = entry >> 16;
        int value = entry & 0xffff;
        if (length <= 8) {
            br.g = bitOffset + length;
            return value;
        }
        // For a root entry with length 10 and offset 256, bits 8 and 9 pick one of four entries
        // starting at index + 256, and br.g advances by 8 plus that entry's length.
        int secondEntry = table[index + value + ((bits & (1 << length) - 1) >>> 8)];
        br.g = (secondEntry >> 16) + 8 + bitOffset;
        return secondEntry & 0xffff;
    }

    /**
     * Returns a new list holding only the is3 items from contentSource.items(), in iteration
     * order. A source with no matches gives an empty list.
     */
    public static final ArrayList filterIsInstanceItems(ContentSource contentSource) {
        ud3.w(contentSource, "<this>");
        Iterable iterable = (Iterable) contentSource.items();
        ArrayList arrayList = new ArrayList();
        for (Object item : iterable) {
            if (item instanceof is3) {
                arrayList.add(item);
            }
        }
        return arrayList;
    }

    /**
     * Writes the triggers in the layout deserializeTriggers reads: an int count, then for each
     * trigger its a value as a UTF string followed by its b boolean. An empty set becomes an empty
     * array with no header at all, which deserializeTriggers turns back into an empty set.
     */
    public static final byte[] serializeTriggers(Set set) {
        try {
            ud3.w(set, "triggers");
            if (set.isEmpty()) {
                return new byte[0];
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try {
                ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
                try {
                    objectOutputStream.writeInt(set.size());
                    for (ky0 trigger : (Set<ky0>) set) {
                        objectOutputStream.writeUTF(trigger.a.toString());
                        objectOutputStream.writeBoolean(trigger.b);
                    }
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        ub1.k(objectOutputStream, th);
                    }
                }
                ub1.k(objectOutputStream, null);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    ub1.k(byteArrayOutputStream, th);
                }
            }
            ub1.k(byteArrayOutputStream, null);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            ud3.v(byteArray, "outputStream.toByteArray()");
            return byteArray;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Reads back the count-then-pairs layout written by serializeTriggers, parses each string with
     * Uri.parse, and collects the triggers in a LinkedHashSet that keeps stream order. An
     * IOException is printed and the set built so far is returned, so truncated input yields the
     * triggers read before the break. Other failures propagate through sneakyThrow.
     */
    public static final LinkedHashSet deserializeTriggers(byte[] bytes) {
        try {
            ud3.w(bytes, "bytes");
            LinkedHashSet set = new LinkedHashSet<>();
            if (bytes.length == 0) {
                return set;
            }
            ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
            try {
                try {
                    ObjectInputStream objectStream = new ObjectInputStream(byteStream);
                    try {
                        int count = objectStream.readInt();
                        for (int i = 0; i < count; i++) {
                            Uri uri = Uri.parse(objectStream.readUTF());
                            boolean descendants = objectStream.readBoolean();
                            ud3.v(uri, "uri");
                            set.add(new ky0(uri, descendants));
                        }
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            ub1.k(objectStream, th);
                        }
                    }
                    ub1.k(objectStream, null);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    ub1.k(byteStream, th);
                }
            }
            ub1.k(byteStream, null);
            return set;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Returns -1 when all eight words are zero, otherwise 0.
    public static int isZeroMask(int[] iArr) {
        // OR-ing folds all words into one. (i >>> 1 | i & 1) is zero only when i is zero and is
        // non-negative otherwise, so subtracting 1 and shifting the sign down yields -1 or 0
        // without a branch. For i = 0x80000000 the expression is 0x40000000, subtracting 1 leaves
        // it positive, and the result is 0.
        int i = 0;
        for (int i2 = 0; i2 < 8; i2++) {
            i |= iArr[i2];
        }
        return (i >>> 1 | i & 1) - 1 >> 31;
    }

    /**
     * The order in which readHuffmanCodes assigns lengths to the 18 length-alphabet symbols. The
     * starting index is the value read first, so a start of 2 begins with symbol 3.
     */
    public static final int[] codeLengthOrder = {1, 2, 3, 4, 0, 5, 17, 6, 16, 7, 8, 9, 10, 11, 12, 13, 14, 15};

    /**
     * Paired by index with lastDistanceDeltas for distance codes 0 to 15: the offset picks a ring
     * slot relative to the ring index, and the delta is added to the distance found there. Code
     * 10, for example, takes offset 2, which is the second most recent distance, minus 1.
     */
    public static final int[] lastDistanceOffsets = {3, 2, 1, 0, 3, 3, 3, 3, 3, 3, 2, 2, 2, 2, 2, 2};

    public static final int[] lastDistanceDeltas = {0, 0, 0, 0, -1, 1, -2, 2, -3, 3, -1, 1, -2, 2, -3, 3};

    /**
     * Sixteen entries indexed by 4 peeked bits. Each packs the number of bits consumed in its high
     * 16 bits and a code length in its low 16, and the complex branch of readHuffmanCodes unpacks
     * them that way.
     */
    public static final int[] huffmanSymbolTable = {131072, 131076, 131075, 196610, 131072, 131076, 131075, 262145, 131072, 131076, 131075, 196610, 131072, 131076, 131075, 262149};

    /**
     * Eight words, least significant first, passed to gr1.H in addModP and reduceOverflow. 2^256
     * minus this value is 2^224 + 2^96 - 2^64 + 1. Adding that and dropping the carry out of the
     * top word is how addOne subtracts it.
     */
    public static final int[] fieldPrime = {-1, -1, 0, -1, -1, -1, -1, -2};

    /**
     * Handles a literal block switch by decoding the new type, then updating four fields from it.
     * state.A points to that type's 64-entry slice of the context map. state.v points to the tree
     * of the slice's first entry, which is the only tree the fast literal path uses. state.C and
     * state.D get the lookup offsets for the type's context mode.
     */
    public static void setupContext(b27 state) {
        decodeBlockSwitch(state, 0);
        int literalBlockType = state.p[1];
        int contextMapSlice = state.A = literalBlockType << 6;
        int treeIndex = state.z[contextMapSlice] & 0xff;
        state.v = ((int[]) state.k.d)[treeIndex];
        byte contextMode = state.y[literalBlockType];
        int[] lookupOffsets = ft4.b;
        state.C = lookupOffsets[contextMode];
        state.D = lookupOffsets[contextMode + 1];
    }

    /**
     * Squares into 16 words with gr1.T and folds the result back into z with reduceMod.
     */
    public static void squareModP(int[] x, int[] z) {
        int[] iArr = new int[16];
        gr1.T(x, iArr);
        reduceMod(iArr, z);
    }

    /**
     * Squares x repeatedly and leaves the result in z, squaring z itself after the first round.
     * The reduction runs before the count check, so an i of 0 or less still squares once.
     */
    public static void squareTimes(int[] x, int[] z, int i) {
        int[] iArr = new int[16];
        gr1.T(x, iArr);
        while (true) {
            reduceMod(iArr, z);
            i--;
            if (i <= 0) {
                return;
            } else {
                gr1.T(z, iArr);
            }
        }
    }

    /**
     * Subtracts with gr1.U, and on a nonzero borrow adds fieldPrime back by subtracting 2^224 +
     * 2^96 - 2^64 + 1 word by word. That means -1 in words 0, 3 and 7 and +1 in word 2, the
     * inverse of addOne. Carries use signed shifts, so a borrow moves up as -1.
     */
    public static void subtractModP(int[] x, int[] y, int[] z) {
        if (gr1.U(x, y, z) != 0) {
            long c0 = (z[0] & 0xffffffffL) - 1L;
            z[0] = (int) c0;
            long carry = c0 >> 32;
            // Words 1 and 4 to 6 change only when a carry or borrow reaches them, so their updates
            // are skipped when it is zero.
            if (carry != 0L) {
                long c1 = carry + (z[1] & 0xffffffffL);
                z[1] = (int) c1;
                carry = c1 >> 32;
            }
            long c2 = (z[2] & 0xffffffffL) + 1L + carry;
            z[2] = (int) c2;
            long c3 = (z[3] & 0xffffffffL) - 1L + (c2 >> 32);
            z[3] = (int) c3;
            long carryHigh = c3 >> 32;
            if (carryHigh != 0L) {
                long c4 = carryHigh + (z[4] & 0xffffffffL);
                z[4] = (int) c4;
                long c5 = (c4 >> 32) + (z[5] & 0xffffffffL);
                z[5] = (int) c5;
                long c6 = (c5 >> 32) + (z[6] & 0xffffffffL);
                z[6] = (int) c6;
                carryHigh = c6 >> 32;
            }
            z[7] = (int) ((0xffffffffL & z[7]) - 1L + carryHigh);
        }
    }

    // Folds the upper eight words of a 16-word product back into the lower eight.
    public static void reduceMod(int[] a, int[] z) {
        // Words 8 to 15 are multiples of 2^256, which is congruent to 2^224 + 2^96 - 2^64 + 1
        // modulo fieldPrime. Each high word is therefore added to or subtracted from several low
        // words, and the shared sums t0 to t4 avoid repeating additions. Each column is kept in a
        // long, so negative partial sums carry correctly through the signed shift.
        long x8 = a[8] & 0xffffffffL;
        long x9 = a[9] & 0xffffffffL;
        long x10 = a[10] & 0xffffffffL;
        long x11 = a[11] & 0xffffffffL;
        long x12 = a[12] & 0xffffffffL;
        long x13 = a[13] & 0xffffffffL;
        long x14 = a[14] & 0xffffffffL;
        long x15 = a[15] & 0xffffffffL;
        long t0 = x10 + x11;
        long t1 = x13 + x14;
        long t2 = t1 + (x15 << 1);
        long t3 = x8 + x9 + t1;
        long t4 = t0 + (x12 + x15) + t3;
        long c0 = (a[0] & 0xffffffffL) + t4 + x13 + x14 + x15;
        z[0] = (int) c0;
        long c1 = (a[1] & 0xffffffffL) + t4 - x8 + x14 + x15 + (c0 >> 32);
        z[1] = (int) c1;
        long c2 = (a[2] & 0xffffffffL) - t3 + (c1 >> 32);
        z[2] = (int) c2;
        long c3 = (a[3] & 0xffffffffL) + t4 - x9 - x10 + x13 + (c2 >> 32);
        z[3] = (int) c3;
        long c4 = (a[4] & 0xffffffffL) + t4 - t0 - x8 + x14 + (c3 >> 32);
        z[4] = (int) c4;
        long c5 = (a[5] & 0xffffffffL) + t2 + x10 + (c4 >> 32);
        z[5] = (int) c5;
        long c6 = (a[6] & 0xffffffffL) + x11 + x14 + x15 + (c5 >> 32);
        z[6] = (int) c6;
        long c7 = (0xffffffffL & a[7]) + t4 + t2 + x12 + (c6 >> 32);
        z[7] = (int) c7;
        // Whatever carried out of word 7 is again a multiple of 2^256 and is folded once more by
        // reduceOverflow.
        reduceOverflow((int) (c7 >> 32), z);
    }

    /**
     * Adds i times 2^224 + 2^96 - 2^64 + 1 into z, where i counts units of 2^256, then applies the
     * same single conditional subtraction as addModP. With i of 0, only the comparison runs.
     */
    public static void reduceOverflow(int i, int[] z) {
        long overflow;
        if (i != 0) {
            long x = i & 0xffffffffL;
            long c0 = (z[0] & 0xffffffffL) + x;
            z[0] = (int) c0;
            long carry = c0 >> 32;
            if (carry != 0L) {
                long c1 = carry + (z[1] & 0xffffffffL);
                z[1] = (int) c1;
                carry = c1 >> 32;
            }
            long c2 = (z[2] & 0xffffffffL) - x + carry;
            z[2] = (int) c2;
            long c3 = (z[3] & 0xffffffffL) + x + (c2 >> 32);
            z[3] = (int) c3;
            long carryHigh = c3 >> 32;
            if (carryHigh != 0L) {
                long c4 = carryHigh + (z[4] & 0xffffffffL);
                z[4] = (int) c4;
                long c5 = (c4 >> 32) + (z[5] & 0xffffffffL);
                z[5] = (int) c5;
                long c6 = (c5 >> 32) + (z[6] & 0xffffffffL);
                z[6] = (int) c6;
                carryHigh = c6 >> 32;
            }
            long c7 = (0xffffffffL & z[7]) + x + carryHigh;
            z[7] = (int) c7;
            overflow = c7 >> 32;
        } else {
            overflow = 0L;
        }
        if (overflow != 0L || z[7] >>> 1 >= Integer.MAX_VALUE && gr1.H(z, fieldPrime)) {
            addOne(z);
        }
    }

    /**
     * Strict lookup. Maps of type fd4 answer through their own a method. Other maps return the
     * value when it is non-null or the key is present, so a key mapped to null gives null instead
     * of throwing. A missing key throws NoSuchElementException naming the key.
     */
    public static final Object getOrFail(Map map, Comparable comparable) {
        ud3.w(map, "<this>");
        if (map instanceof fd4) {
            return ((fd4) map).a(comparable);
        }
        Object obj = map.get(comparable);
        if (obj != null || map.containsKey(comparable)) {
            return obj;
        }
        throw new NoSuchElementException("Key " + comparable + " is missing in the map.");
    }

    /**
     * Same as the two-argument form; the boolean is ignored.
     */
    public static Object getOrFail(Map map, Comparable comparable, boolean unused) {
        return getOrFail(map, comparable);
    }

    /**
     * Encodes public key parameters as an r67 built from a cb, which wraps an object id and
     * sometimes parameters, plus the key data. Branches are tried in order by instance type. The
     * key data is the raw bytes, an l61, an o61 around one or two l61 values, or its own object
     * such as z60, ed8, yc8 or fg4. Parameters that match no branch throw IOException.
     */
    public static r67 createSubjectPublicKeyInfo(el key) throws IOException {
        if (key instanceof yq5) {
            yq5 params = (yq5) key;
            cb algorithm = cw7.d(params.b);
            byte[] keyData = ByteUtils.cloneBytes(params.c);
            return new r67(algorithm, keyData);
        }
        if (key instanceof pb6) {
            pb6 params = (pb6) key;
            y0 oid = r85.d;
            cb digest = cw7.e(params.b);
            kb6 keyParams = new kb6(digest);
            cb algorithm = new cb(oid, keyParams);
            byte[] keyData = ByteUtils.cloneBytes(params.c);
            return new r67(algorithm, keyData);
        }
        if (key instanceof hp4) {
            hp4 params = (hp4) key;
            y0 oid = r85.e;
            cb algorithm = new cb(oid);
            byte[] keyData = ByteUtils.cloneBytes(params.b);
            return new r67(algorithm, keyData);
        }
        if (key instanceof ty3) {
            ty3 params = (ty3) key;
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The four bytes 0, 0, 0, 1 are the big-endian int 1, the same header the ot2 branch
            // writes for a level count of 1. A lone ty3 therefore encodes like a one-level ot2
            // under the same m75.s5 id. Encoding failures are rethrown as RuntimeException with
            // the original message.
            stream.write((byte) 0);
            stream.write((byte) 0);
            stream.write((byte) 0);
            stream.write((byte) 1);
            try {
                stream.write(params.getEncoded());
            } catch (Exception e) {
                String message = e.getMessage();
                throw new RuntimeException(message, e);
            }
            byte[] keyData = stream.toByteArray();
            y0 oid = m75.s5;
            cb algorithm = new cb(oid);
            l61 octets = new l61(keyData, 0);
            return new r67(algorithm, octets);
        }
        if (key instanceof ot2) {
            ot2 params = (ot2) key;
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            int levels = params.b;
            // The level count goes first as four big-endian bytes, so 2 becomes 0, 0, 0, 2,
            // followed by the inner ty3 encoding.
            stream.write((byte) (levels >>> 24));
            stream.write((byte) (levels >>> 16));
            stream.write((byte) (levels >>> 8));
            stream.write((byte) levels);
            ty3 inner = params.c;
            try {
                stream.write(inner.getEncoded());
            } catch (Exception e) {
                String message = e.getMessage();
                throw new RuntimeException(message, e);
            }
            byte[] keyData = stream.toByteArray();
            y0 oid = m75.s5;
            cb algorithm = new cb(oid);
            l61 octets = new l61(keyData, 0);
            return new r67(algorithm, octets);
        }
        if (key instanceof nb6) {
            nb6 params = (nb6) key;
            byte[] encoded = params.getEncoded();
            y0 oid = cw7.g((lb6) params.b);
            cb algorithm = new cb(oid);
            l61 octets = new l61(encoded, 0);
            return new r67(algorithm, octets);
        }
        if (key instanceof a70) {
            a70 params = (a70) key;
            byte[] keyData = ByteUtils.cloneBytes(params.c);
            w60 paramSet = (w60) params.b;
            y0 oid = (y0) cw7.p.get(paramSet);
            cb algorithm = new cb(oid);
            z60 publicKey = new z60(keyData);
            return new r67(algorithm, publicKey);
        }
        if (key instanceof fd8) {
            fd8 params = (fd8) key;
            byte[] firstPart = ByteUtils.copyBytes(params.f);
            byte[] secondPart = ByteUtils.copyBytes(params.e);
            byte[] encoded = params.getEncoded();
            // When the full encoding is longer than the two parts together, it is emitted whole
            // under ze3.a. Otherwise the two parts are emitted under r85.f, with a height and
            // digest as parameters.
            if (encoded.length > firstPart.length + secondPart.length) {
                y0 oid = ze3.a;
                cb algorithm = new cb(oid);
                l61 octets = new l61(encoded, 0);
                return new r67(algorithm, octets);
            }
            y0 oid = r85.f;
            int height = params.c.b;
            cb digest = cw7.h(params.b);
            sc8 keyParams = new sc8(height, digest);
            cb algorithm = new cb(oid, keyParams);
            ed8 publicKey = new ed8(firstPart, secondPart);
            return new r67(algorithm, publicKey);
        }
        if (key instanceof zc8) {
            zc8 params = (zc8) key;
            byte[] firstPart = ByteUtils.copyBytes(params.f);
            byte[] rawSecond = params.e;
            byte[] secondPart = ByteUtils.copyBytes(rawSecond);
            byte[] encoded = params.a();
            // Same choice as the fd8 branch, using ze3.b and r85.g, but the parameters also
            // include the layer count from params.c.
            if (encoded.length > firstPart.length + secondPart.length) {
                y0 oid = ze3.b;
                cb algorithm = new cb(oid);
                l61 octets = new l61(encoded, 0);
                return new r67(algorithm, octets);
            }
            y0 oid = r85.g;
            uc8 treeParams = params.c;
            int height = treeParams.c;
            cb digest = cw7.h(params.b);
            int layers = treeParams.d;
            tc8 keyParams = new tc8(height, layers, digest);
            cb algorithm = new cb(oid, keyParams);
            byte[] firstCopy = ByteUtils.copyBytes(params.f);
            byte[] secondCopy = ByteUtils.copyBytes(rawSecond);
            yc8 publicKey = new yc8(firstCopy, secondCopy);
            return new r67(algorithm, publicKey);
        }
        if (key instanceof gg4) {
            gg4 params = (gg4) key;
            int n = params.c;
            cb digest = cw7.a(params.b);
            int t = params.d;
            am2 matrix = params.e;
            fg4 publicKey = new fg4(n, t, matrix, digest);
            y0 oid = r85.c;
            cb algorithm = new cb(oid);
            return new r67(algorithm, publicKey);
        }
        if (key instanceof xi2) {
            xi2 params = (xi2) key;
            byte[] keyData = ByteUtils.cloneBytes(params.c);
            vi2 paramSet = (vi2) params.b;
            y0 oid = (y0) cw7.l.get(paramSet);
            cb algorithm = new cb(oid);
            l61 octets = new l61(keyData, 0);
            return new r67(algorithm, octets);
        }
        if (key instanceof ga6) {
            ga6 params = (ga6) key;
            byte[] keyData = ByteUtils.cloneBytes(params.c);
            ea6 paramSet = (ea6) params.b;
            y0 oid = (y0) cw7.n.get(paramSet);
            cb algorithm = new cb(oid);
            l61 octets = new l61(keyData, 0);
            o61 sequence = new o61(octets);
            sequence.c = -1;
            return new r67(algorithm, sequence);
        }
        if (key instanceof rf5) {
            rf5 params = (rf5) key;
            byte[] keyData = ByteUtils.cloneBytes(params.c);
            y0 oid = (y0) cw7.j.get((pf5) params.b);
            cb algorithm = new cb(oid);
            l61 octets = new l61(keyData, 0);
            return new r67(algorithm, octets);
        }
        if (key instanceof va6) {
            va6 params = (va6) key;
            byte[] keyData = ByteUtils.cloneBytes(params.c);
            ta6 paramSet = (ta6) params.b;
            y0 oid = (y0) cw7.r.get(paramSet);
            cb algorithm = new cb(oid);
            l61 octets = new l61(keyData, 0);
            return new r67(algorithm, octets);
        }
        if (key instanceof rp4) {
            rp4 params = (rp4) key;
            byte[] keyData = ByteUtils.cloneBytes(params.c);
            y0 oid = (y0) cw7.t.get((pp4) params.b);
            cb algorithm = new cb(oid);
            l61 octets = new l61(keyData, 0);
            return new r67(algorithm, octets);
        }
        if (key instanceof q72) {
            q72 params = (q72) key;
            byte[] keyData = ByteUtils.cloneBytes(params.c);
            y0 oid = (y0) cw7.v.get((o72) params.b);
            cb algorithm = new cb(oid);
            l61 octets = new l61(keyData, 0);
            o61 sequence = new o61(octets);
            sequence.c = -1;
            return new r67(algorithm, sequence);
        }
        if (key instanceof fy3) {
            fy3 params = (fy3) key;
            dy3 paramSet = (dy3) params.b;
            y0 oid = (y0) cw7.x.get(paramSet);
            cb algorithm = new cb(oid);
            o0 vector = new o0(0, (byte) 0);
            byte[] first = ByteUtils.cloneBytes(params.c);
            vector.a(new l61(first, 0));
            byte[] second = ByteUtils.cloneBytes(params.d);
            vector.a(new l61(second, 0));
            o61 sequence = new o61(vector, 0);
            sequence.c = -1;
            return new r67(algorithm, sequence);
        }
        if (key instanceof op4) {
            op4 params = (op4) key;
            // The key data is params.c followed by params.d in one array sized by the parameter
            // set's a value. Both parts must fit, or System.arraycopy throws
            // IndexOutOfBoundsException.
            byte[] keyData = new byte[((mp4) params.b).a];
            byte[] first = params.c;
            System.arraycopy(first, 0, keyData, 0, first.length);
            int length = first.length;
            byte[] second = params.d;
            System.arraycopy(second, 0, keyData, length, second.length);
            y0 oid = (y0) cw7.z.get((mp4) params.b);
            cb algorithm = new cb(oid);
            l61 octets = new l61(keyData, 0);
            return new r67(algorithm, octets);
        }
        if (key instanceof hb6) {
            hb6 params = (hb6) key;
            byte[] keyData = ByteUtils.cloneBytes(params.c);
            y0 oid = (y0) cw7.B.get((fb6) params.b);
            cb algorithm = new cb(oid);
            l61 octets = new l61(keyData, 0);
            return new r67(algorithm, octets);
        }
        if (key instanceof xm1) {
            xm1 params = (xm1) key;
            vm1 paramSet = (vm1) params.b;
            y0 oid = (y0) cw7.D.get(paramSet);
            cb algorithm = new cb(oid);
            o0 vector = new o0(0, (byte) 0);
            byte[] first = ByteUtils.cloneBytes(params.c);
            vector.a(new l61(first, 0));
            byte[] second = ByteUtils.cloneBytes(params.d);
            vector.a(new l61(second, 0));
            o61 sequence = new o61(vector, 0);
            sequence.c = -1;
            return new r67(algorithm, sequence);
        }
        if (key instanceof ir) {
            ir params = (ir) key;
            byte[] keyData = ByteUtils.cloneBytes(params.c);
            gr paramSet = (gr) params.b;
            y0 oid = (y0) cw7.F.get(paramSet);
            cb algorithm = new cb(oid);
            l61 octets = new l61(keyData, 0);
            return new r67(algorithm, octets);
        }
        // Only mt2 remains after all other checks, and anything else is rejected.
        if (!(key instanceof mt2)) {
            throw new IOException("key parameters not recognized");
        }
        mt2 params = (mt2) key;
        byte[] keyData = ByteUtils.cloneBytes(params.c);
        kt2 paramSet = (kt2) params.b;
        y0 oid = (y0) cw7.H.get(paramSet);
        cb algorithm = new cb(oid);
        l61 octets = new l61(keyData, 0);
        return new r67(algorithm, octets);
    }

    /**
     * Adds 2^224 + 2^96 - 2^64 + 1 to the eight words: +1 in words 0, 3 and 7 and -1 in word 2.
     * Modulo 2^256, this subtracts fieldPrime once. Carries use signed shifts, so the -1 can
     * borrow upward.
     */
    public static void addOne(int[] a) {
        long j = (a[0] & 4294967295L) + 1;
        a[0] = (int) j;
        long j2 = j >> 32;
        if (j2 != 0) {
            long j3 = j2 + (a[1] & 4294967295L);
            a[1] = (int) j3;
            j2 = j3 >> 32;
        }
        long j4 = j2 + ((a[2] & 4294967295L) - 1);
        a[2] = (int) j4;
        long j5 = j4 >> 32;
        long j6 = j5 + (a[3] & 4294967295L) + 1;
        a[3] = (int) j6;
        long j7 = j6 >> 32;
        if (j7 != 0) {
            long j8 = j7 + (a[4] & 4294967295L);
            a[4] = (int) j8;
            long j9 = (j8 >> 32) + (a[5] & 4294967295L);
            a[5] = (int) j9;
            long j10 = (j9 >> 32) + (a[6] & 4294967295L);
            a[6] = (int) j10;
            j7 = j10 >> 32;
        }
        a[7] = (int) (j7 + (a[7] & 4294967295L) + 1);
    }

    /**
     * Returns a ua0 for t, and anything that is not an rn1 gets a fresh ua0(1, t). For an rn1 it
     * loops on the atomic field rn1.h. A null field is set to ByteUtils.claimedMarker with a plain
     * set, and a fresh ua0(2, t) is returned. A ua0 found there is swapped for the marker with
     * compareAndSet. A marker or Throwable makes the loop retry, and any other value throws
     * IllegalStateException.
     */
    public static final ua0 acquire(t01 t) {
        if (!(t instanceof rn1)) {
            return new ua0(1, t);
        }
        rn1 dispatched = (rn1) t;
        ua0 result;
        ua0 claimed;
        while (true) {
            AtomicReferenceFieldUpdater updater = rn1.h;
            Object current = updater.get(dispatched);
            hr4 marker = ByteUtils.claimedMarker;
            result = null;
            if (current == null) {
                updater.set(dispatched, marker);
                claimed = null;
                break;
            }
            if (!(current instanceof ua0)) {
                if (current != marker && !(current instanceof Throwable)) {
                    throw new IllegalStateException(("Inconsistent state " + current).toString());
                }
                continue;
            }
            if (updater.compareAndSet(dispatched, current, marker)) {
                claimed = (ua0) current;
                break;
            }
        }
        if (claimed != null) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = ua0.g;
            Object obj = atomicReferenceFieldUpdater.get(claimed);
            // A claimed ua0 is reused only when its g field does not hold an iu0 with a non-null
            // d. Otherwise l() is called on it and a new ua0(2, t) is returned. On reuse, its f
            // field is reset to 536870911 and its g field to x6.a before it is returned.
            if (obj instanceof iu0 && ((iu0) obj).d != null) {
                claimed.l();
            } else {
                ua0.f.set(claimed, 536870911);
                atomicReferenceFieldUpdater.set(claimed, x6.a);
                result = claimed;
            }
            if (result != null) {
                return result;
            }
        }
        return new ua0(2, t);
    }

    /**
     * Rethrows any throwable without declaring it: the cast to T is unchecked and erased at run
     * time, so a checked exception passes through unchanged. The RuntimeException return type only
     * lets callers write throw sneakyThrow(th) to end their control flow, and the method never
     * returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Formats event ids as a parenthesised list. Null or empty input gives an empty string, and a
     * single event goes to CarryMath.wrap with "(" and ")". Larger lists are copied into a new
     * LinkedList before merging because mergeEventIdRanges sorts its argument in place. Each range
     * prints as "a" or "a-b" followed by a comma, including a trailing one, so ranges (1, 3) and
     * (7, 7) give (1-3,7,).
     */
    public static String formatRanges(List list) {
        int size = list == null ? 0 : list.size();
        if (size == 0) {
            return "";
        }
        if (size == 1) {
            return CarryMath.wrap(new StringBuilder("("), ((HaEvent) list.get(0)).eventId, ")");
        }
        LinkedList linkedList = mergeEventIdRanges(new LinkedList(list));
        StringBuilder sb = new StringBuilder("(");
        Iterator it = linkedList.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            sb.append(Objects.equals(pair.first, pair.second) ? (String) pair.first : ((String) pair.first) + "-" + ((String) pair.second));
            sb.append(",");
        }
        return sb.append(")").toString();
    }

    /**
     * Sorts the list in place with ScheduleComparator(22), then groups runs of ids that rise by
     * exactly 1 into (start, end) string pairs. In the order 3, 4, 5, 9 the pairs are (3, 5) and
     * (9, 9). A repeated id breaks a run, so 5, 5, 6 gives (5, 5) and (5, 6). A single element
     * skips the sort. Any throwable is logged under HaAssistUtils, and the pairs collected so far
     * are returned.
     */
    public static LinkedList mergeEventIdRanges(LinkedList linkedList) {
        int size = linkedList.size();
        LinkedList linkedList2 = new LinkedList();
        if (size == 0) {
            return linkedList2;
        }
        try {
            int i = 0;
            if (size == 1) {
                String strValueOf = String.valueOf(((HaEventRecord) linkedList.get(0)).eventId);
                linkedList2.add(Pair.create(strValueOf, strValueOf));
                return linkedList2;
            }
            Collections.sort(linkedList, new ScheduleComparator(22));
            while (i < size) {
                long start = ((HaEventRecord) linkedList.get(i)).eventId;
                i++;
                long end = start;
                while (i < size) {
                    long id = ((HaEventRecord) linkedList.get(i)).eventId;
                    if (id - end != 1L) {
                        break;
                    }
                    i++;
                    end = id;
                }
                linkedList2.add(Pair.create(String.valueOf(start), String.valueOf(end)));
            }
        } catch (Throwable e) {
            LogHelper.logError("HaAssistUtils", new StringBuilder("sortAndGetEventIdRegion failMsg="), e);
        }
        return linkedList2;
    }

    /**
     * Starts from the builder StringFormatter.concatThree returns for "hianalytics_", s and
     * "_sp_". It then appends the process name with every ":" turned into "_", so app:push becomes
     * app_push. A blank process name falls back to the context's package name.
     */
    public static String buildSpName(String s) {
        StringBuilder builder = StringFormatter.concatThree("hianalytics_", s, "_sp_");
        String processName = AppInfo.getProcessName();
        return builder.append(processName.trim().length() > 0 ? processName.replace(":", "_") : AppInfo.getContext().getPackageName()).toString();
    }
}
