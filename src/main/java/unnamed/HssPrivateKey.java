/*
 * Multi-level private key made of one tree private key per level and levels minus one tree
 * signatures, plus a usage index, a lifetime and a precomputation flag. getEncoded writes these
 * into a versioned binary form. parse reads that form from a byte array, a DataInputStream or any
 * other InputStream, and clone round-trips through the encoding. equals and hashCode take every
 * field into account, including the mutable index.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HssPrivateKey
        extends HashSigKeyParameters {
    public final int levels;
    public final List privateKeys;
    public final List signatures;
    public final long lifetime;
    public final boolean usesPrecomputed;
    /**
     * The only non-final field, so getEncoded reads it under the object's lock.
     */
    public long index = 0;

    public HssPrivateKey(int levels, ArrayList privateKeys, ArrayList signatures, long index, long lifetime, boolean usesPrecomputed) {
        super(true);
        this.levels = levels;
        // Both lists are wrapped read-only; for the encoding to parse back, they must hold levels
        // and levels minus one entries.
        this.privateKeys = Collections.unmodifiableList(privateKeys);
        this.signatures = Collections.unmodifiableList(signatures);
        this.index = index;
        this.lifetime = lifetime;
        this.usesPrecomputed = usesPrecomputed;
    }

    @Override
    public final Object clone() {
        try {
            return HssPrivateKey.parse(this.getEncoded());
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if ((other != null) && (HssPrivateKey.class == other.getClass())) {
            HssPrivateKey key = ((HssPrivateKey) other);
            if ((this.levels != key.levels) || (this.usesPrecomputed != key.usesPrecomputed) || (this.lifetime != key.lifetime) || (this.index != key.index)) {
                return false;
            }
            if (!this.privateKeys.equals(key.privateKeys)) {
                return false;
            }
            return this.signatures.equals(key.signatures);
        }
        return false;
    }

    @Override
    public final synchronized byte[] getEncoded() {
        ByteComposer composer = new ByteComposer(0);
        // Version 0 comes first, and parse rejects any other value.
        composer.writeInt(0);
        composer.writeInt(this.levels);
        long index = this.index;
        // Each 64-bit value is written as its high then its low 32-bit half; for example, index
        // 0x100000002 becomes 1 then 2, and parse reads the pair back with one readLong.
        composer.writeInt((int) (index >>> 32));
        composer.writeInt((int) index);
        long lifetime = this.lifetime;
        composer.writeInt((int) (lifetime >>> 32));
        composer.writeInt((int) lifetime);
        int flag;
        if (this.usesPrecomputed) {
            flag = 1;
        } else {
            flag = 0;
        }
        // The flag is a single byte, 1 or 0, which parse reads with readBoolean.
        composer.buffer.write(flag);
        // No counts are written here; parse relies on levels to know how many keys and signatures
        // follow.
        for (TreePrivateKey privateKey : (List<TreePrivateKey>) this.privateKeys) {
            composer.writeEncodable(privateKey);
        }
        for (TreeSignature signature : (List<TreeSignature>) this.signatures) {
            composer.writeEncodable(signature);
        }
        return composer.buffer.toByteArray();
    }

    @Override
    public final int hashCode() {
        int flag;
        if (this.usesPrecomputed) {
            flag = 1;
        } else {
            flag = 0;
        }
        // Example: levels 2 with the flag set gives (2*31+1)*31 = 1953 before the two lists are
        // mixed in.
        int result = (this.levels * 31 + flag) * 31;
        result = (this.privateKeys.hashCode() + result) * 31;
        result = (this.signatures.hashCode() + result) * 31;
        // Each long is folded by xoring its two halves, the same way Long.hashCode does.
        return (result + (int) (this.lifetime ^ (this.lifetime >>> 32))) * 31 + (int) (this.index ^ (this.index >>> 32));
    }

    public static HssPrivateKey parse(Object source)
            throws IOException {
        // An existing key is returned as is, not re-parsed or copied.
        if (source instanceof HssPrivateKey) {
            return (HssPrivateKey) source;
        }
        if (source instanceof DataInputStream) {
            DataInputStream stream = (DataInputStream) source;
            if (stream.readInt() != 0) {
                throw new IllegalStateException("unknown version for hss private key");
            }
            int levels = stream.readInt();
            long index = stream.readLong();
            long lifetime = stream.readLong();
            boolean usesPrecomputed = stream.readBoolean();
            ArrayList privateKeys = new ArrayList();
            ArrayList signatures = new ArrayList();
            for (int i = 0; i < levels; i++) {
                privateKeys.add(TreePrivateKey.parse(source));
            }
            for (int i = 0; i < levels - 1; i++) {
                signatures.add(TreeSignature.parse(source));
            }
            return new HssPrivateKey(levels, privateKeys, signatures, index, lifetime, usesPrecomputed);
        }
        if (source instanceof byte[]) {
            InputStream stream = null;
            HssPrivateKey key;
            try {
                stream = new DataInputStream(new ByteArrayInputStream((byte[]) source));
                key = HssPrivateKey.parse(stream);
            } catch (Throwable e) {
                // The stream is closed on both the failure and the success path, and the original
                // error is rethrown.
                if (stream != null) {
                    stream.close();
                }
                throw e;
            }
            stream.close();
            return key;
        }
        if (!(source instanceof InputStream)) {
            throw new IllegalArgumentException(MiscUtils.concatObject(source, "cannot parse "));
        }
        // Any other InputStream is wrapped as a DataInputStream and handled by the stream branch;
        // any type not matched above has already been rejected.
        return HssPrivateKey.parse(RxSource.toDataInputStream((InputStream) source));
    }
}
