/*
 * Wraps and unwraps key bytes with zero padding over a block-cipher engine, and separately refines
 * the declared type of a JSON member. init must run before wrap or unwrap: it stores the direction
 * in unregistered, the key in callback and a 4-byte header prefix in serviceType, and the engine
 * sits in receiverRef. wrap builds an 8-byte header from that prefix and the input length,
 * zero-pads the data to a multiple of 8, and encrypts the result. unwrap reverses these steps and
 * checks the header and padding before returning the data. resolveConcreteType reads receiverRef
 * and bundle as mapper settings and an annotation reader.
 */
package unnamed;

// Library internals that were merged into CloudAccountLoginHandler: Bouncy Castle's AES key wrap
// with padding (RFC 5649; WrapperLayer builds it around an engine) and Jackson's refinement of a
// member's concrete type. They need the libraries' internal classes, which the app's code does not
// build, and nothing in the app wraps keys or maps JSON this way, so this file stays out of the
// build (see README). The fields keep the names they had in the merged class.

import com.fasterxml.jackson.databind.JavaType;
import org.bouncycastle.crypto.CipherParameters;

public class CloudAccountLoginHandlerLibraryCopies implements CipherEngine2 {
    public Object bundle;
    public Object callback;
    public boolean unregistered;
    public Object transId;
    public Object receiverRef;
    public Object serviceType;

    public CloudAccountLoginHandlerLibraryCopies(BlockCipher aEngine) {
        // bundle keeps the default prefix so that a later init with a plain key can restore it;
        // transId stays null until unwrap stores the recovered header there.
        this.serviceType = this.bundle = new byte[]{(byte) -90, (byte) 89, (byte) 89, (byte) -90};
        this.transId = null;
        this.receiverRef = aEngine;
    }

    @Override
    public byte[] wrap(int inLen, byte[] in) {
        // unregistered holds the forWrapping flag from init, so wrap runs only after init(true,
        // ...).
        if (!this.unregistered) {
            throw new IllegalStateException("not set for wrapping");
        }
        // The header is the 4-byte prefix followed by the input length as a big-endian int, for
        // example prefix plus 00 00 00 14 for 20 input bytes.
        byte[] iv = new byte[8];
        byte[] out = FieldElement.intToBytesBE(inLen);
        System.arraycopy(this.serviceType, 0, iv, 0, ((byte[]) this.serviceType).length);
        System.arraycopy(out, 0, iv, ((byte[]) this.serviceType).length, 4);
        byte[] inWithPadding = new byte[inLen];
        System.arraycopy(in, 0, inWithPadding, 0, inLen);
        int padLength = 0;
        // Pads up to the next multiple of 8: 5 bytes get 3 zero bytes and 20 bytes get 4, while 16
        // bytes get none.
        if (inLen % 8 != 0) {
            padLength = 8 - (inLen % 8);
        }
        byte[] inWithIV = new byte[(inLen + padLength)];
        System.arraycopy(inWithPadding, 0, inWithIV, 0, inLen);
        if (padLength != 0) {
            System.arraycopy(new byte[padLength], 0, inWithIV, inLen, padLength);
        }
        // Data that fits one 8-byte block after padding, such as 5 input bytes, is encrypted as
        // header plus data in a single 16-byte buffer, one cipher block at a time, with no
        // wrapping rounds.
        if (inWithIV.length == 8) {
            byte[] cekBlock = new byte[(inWithIV.length + 8)];
            System.arraycopy(iv, 0, cekBlock, 0, 8);
            System.arraycopy(inWithIV, 0, cekBlock, 8, inWithIV.length);
            ((BlockCipher) this.receiverRef).init(true, (ByteArrayValue) this.callback);
            for (int cekBlockOffset = 0; cekBlockOffset < cekBlock.length; cekBlockOffset += ((BlockCipher) receiverRef).getBlockSize()) {
                ((BlockCipher) this.receiverRef).processBlock(cekBlock, cekBlockOffset, cekBlock, cekBlockOffset);
            }
            return cekBlock;
        }
        // Longer data goes through CipherWrapper, with the 8-byte header as its initial value.
        CipherWrapper cw = new CipherWrapper((BlockCipher) this.receiverRef);
        cw.init(true, new SlicedByteSource((ByteArrayValue) this.callback, iv, 0, 8));
        return cw.processBytes(inWithIV.length, inWithIV);
    }

    @Override
    public byte[] unwrap(int inLen, byte[] in) throws ProcessingException3 {
        byte[] cek;
        if (this.unregistered) {
            throw new IllegalStateException("not set for unwrapping");
        } else if (inLen / 8 * 8 != inLen) {
            throw new ProcessingException3("unwrap data must be a multiple of 8 bytes");
        } else if (inLen / 8 <= 1) {
            throw new ProcessingException3("unwrap data must be at least 16 bytes");
        } else {
            byte[] codeBlock = new byte[inLen];
            System.arraycopy(in, 0, codeBlock, 0, inLen);
            byte[] cekBlock = new byte[inLen];
            // Exactly 16 bytes reverse the single-block case of wrap; longer input runs the full
            // rounds below.
            if (inLen / 8 != 2) {
                cek = new byte[(inLen - 8)];
                byte[] aIV = new byte[8];
                byte[] xBuffer = new byte[16];
                System.arraycopy(in, 0, aIV, 0, 8);
                System.arraycopy(in, 8, cek, 0, inLen - 8);
                ((BlockCipher) this.receiverRef).init(false, (ByteArrayValue) this.callback);
                // n counts the 8-byte blocks after the header, so 24 input bytes give n = 2, and
                // the rounds run j from 5 down to 0 and i from n down to 1.
                int n = inLen / 8 - 1;
                for (int j = 5; j >= 0; j--) {
                    for (int i = n; i >= 1; i--) {
                        System.arraycopy(aIV, 0, xBuffer, 0, 8);
                        System.arraycopy(cek, (i - 1) * 8, xBuffer, 8, 8);
                        // The step counter is XORed into the header from its last byte backwards,
                        // low byte first. For n = 2, j = 5 and i = 2 it is 12, which changes only
                        // byte 7.
                        int tInc = (n * j) + i;
                        int byte_num = 1;
                        while (tInc != 0) {
                            xBuffer[8 - byte_num] ^= (byte) tInc;
                            byte_num++;
                            tInc >>>= 8;
                        }
                        ((BlockCipher) this.receiverRef).processBlock(xBuffer, 0, xBuffer, 0);
                        System.arraycopy(xBuffer, 0, aIV, 0, 8);
                        System.arraycopy(xBuffer, 8, cek, (i - 1) * 8, 8);
                    }
                }
                // The recovered header is kept in transId, and the checks below read it from
                // there.
                this.transId = aIV;
            } else {
                ((BlockCipher) this.receiverRef).init(false, (ByteArrayValue) this.callback);
                for (int currentBytePos = 0; currentBytePos < codeBlock.length; currentBytePos = (currentBytePos + ((BlockCipher) receiverRef).getBlockSize())) {
                    ((BlockCipher) this.receiverRef).processBlock(codeBlock, currentBytePos, cekBlock, currentBytePos);
                }
                // In the 16-byte case the first 8 decrypted bytes are the header and the last 8
                // are the data.
                cek = new byte[8];
                this.transId = cek;
                System.arraycopy(cekBlock, 0, cek, 0, ((byte[]) this.transId).length);
                cek = new byte[(cekBlock.length - ((byte[]) this.transId).length)];
                System.arraycopy(cekBlock, ((byte[]) this.transId).length, cek, 0, cekBlock.length - ((byte[]) this.transId).length);
            }
            byte[] DATA_LEN_ARRAY = new byte[4];
            byte[] DEFAULT_IV_ARRAY = new byte[4];
            // The header's first 4 bytes must match the prefix, and its last 4 bytes give the data
            // length.
            System.arraycopy(this.transId, 0, DEFAULT_IV_ARRAY, 0, 4);
            System.arraycopy(this.transId, 4, DATA_LEN_ARRAY, 0, 4);
            int DATA_LEN = FieldElement.readIntBE(0, DATA_LEN_ARRAY);
            boolean validCEK = SystemUtils.constantTimeEquals(DEFAULT_IV_ARRAY, (byte[]) this.serviceType);
            // The length must be more than cek.length - 8 and at most cek.length. For 16 data
            // bytes that means 9 to 16.
            if (DATA_LEN <= cek.length - 8) {
                validCEK = false;
            }
            if (DATA_LEN > cek.length) {
                validCEK = false;
            }
            int paddingSize = cek.length - DATA_LEN;
            // With an impossible padding size the result is already invalid. Setting the size to 4
            // still gives an in-range slice, because cek holds at least 8 bytes, so the zero check
            // below still runs.
            if (paddingSize >= 8 || paddingSize < 0) {
                validCEK = false;
                paddingSize = 4;
            }
            byte[] zeroArray = new byte[paddingSize];
            byte[] givenPadding = new byte[paddingSize];
            System.arraycopy(cek, cek.length - paddingSize, givenPadding, 0, paddingSize);
            // The padding bytes must all be zero. With 16 bytes and a length of 13, bytes 13 to 15
            // are checked.
            if (!SystemUtils.constantTimeEquals(givenPadding, zeroArray)) {
                validCEK = false;
            }
            // Every check only clears validCEK, and the single exception here is thrown after all
            // of them have run.
            if (!validCEK) {
                throw new ProcessingException3("checksum failed");
            }
            byte[] chopped = new byte[DATA_LEN];
            System.arraycopy(cek, 0, chopped, 0, DATA_LEN);
            return chopped;
        }
    }

    /**
     * Asks the annotation reader for a refined type. A change is accepted only if the new raw
     * class is a supertype or subtype of the declared one, and any accepted change turns static
     * typing on. For example, declared List refined to ArrayList passes, while String refined to
     * Integer throws. The method returns the type with static typing, or null when static typing
     * stays off.
     */
    public JavaType resolveConcreteType(ie member, boolean useStdTypeConstruction, JavaType type) {
        JavaType concrete;
        MapperSettings s = (MapperSettings) this.receiverRef;
        TypeAnnotationReader bdm = (TypeAnnotationReader) this.bundle;
        JavaType t = bdm.refineType(s, member, type);
        if (t != type) {
            Class<?> currRaw = t.getRawClass();
            Class<?> prevRaw = type.getRawClass();
            if (currRaw.isAssignableFrom(prevRaw)) {
                type = t;
            } else if (prevRaw.isAssignableFrom(currRaw)) {
                type = t;
            } else {
                throw new IllegalArgumentException("Illegal concrete-type annotation for method '" + member.d() + "': class " + currRaw.getName() + " not a super-type of (declared) class " + prevRaw.getName());
            }
            useStdTypeConstruction = true;
        }
        // An explicit typing annotation other than DEFAULT_TYPING overrides the flag: STATIC turns
        // static typing on and any other value turns it off.
        TypingMode val = bdm.findTyping(member);
        if (val != null && val != TypingMode.DEFAULT_TYPING) {
            useStdTypeConstruction = val == TypingMode.STATIC;
        }
        if (useStdTypeConstruction) {
            concrete = type.withStaticTyping();
        } else {
            concrete = null;
        }
        return concrete;
    }

    @Override
    public String getAlgorithmName() {
        return ((BlockCipher) this.receiverRef).getAlgorithmName();
    }

    @Override
    public void init(boolean forWrapping, CipherParameters params) {
        // The direction is recorded even when params is neither recognized kind, in which case the
        // earlier key and prefix stay in place.
        this.unregistered = forWrapping;
        if (params instanceof ParametersWrapper) {
            params = ((ParametersWrapper) params).parameters;
        }
        // A plain key resets the prefix to the default kept in bundle, so a custom prefix from an
        // earlier init does not carry over.
        if (params instanceof ByteArrayValue) {
            this.callback = (ByteArrayValue) params;
            this.serviceType = (byte[]) this.bundle;
        } else if (params instanceof SlicedByteSource) {
            SlicedByteSource tmpValue = (SlicedByteSource) params;
            this.serviceType = tmpValue.data;
            this.callback = (ByteArrayValue) tmpValue.source;
            if (((byte[]) this.serviceType).length != 4) {
                throw new IllegalArgumentException("IV length not equal to 4");
            }
        }
    }
}
