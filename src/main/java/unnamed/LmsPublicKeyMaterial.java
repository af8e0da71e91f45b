/*
 * Immutable key material made of a suite spec, a parameter set and two byte arrays, with a fixed
 * binary layout. The layout is the suite id int, the parameter-set id int, a 16-byte key and then
 * a 32-byte iv. parse accepts an existing instance, a DataInputStream, a byte array or any
 * InputStream, and every path except the first ends in the DataInputStream reader. getEncoded
 * writes the fields in the same order that parse reads them.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public final class LmsPublicKeyMaterial extends AbstractBooleanHolder {
    public final BrushSizeSpec suite;
    public final HashParameterSet params;
    public final byte[] key;
    public final byte[] iv;

    public LmsPublicKeyMaterial(BrushSizeSpec suite, HashParameterSet iGroup, byte[] iv, byte[] key) {
        super(false);
        this.suite = suite;
        this.params = iGroup;
        this.key = SystemUtils.cloneBytes(key);
        this.iv = SystemUtils.cloneBytes(iv);
    }

    public static LmsPublicKeyMaterial parse(Object value) throws IOException {
        if (value instanceof LmsPublicKeyMaterial)
            return (LmsPublicKeyMaterial) value;

        if (value instanceof DataInputStream) {
            DataInputStream di = (DataInputStream) value;
            // The two ints read here select the suite and parameter set by id.
            int suiteId = di.readInt();
            BrushSizeSpec suite = (BrushSizeSpec) BrushSizeSpec.SPECS.get(suiteId);
            Integer pubParamSetId = di.readInt();
            HashParameterSet pubParamSet = (HashParameterSet) HashParameterSet.BY_ID.get(pubParamSetId);
            // readFully throws EOFException when the input ends early, so a complete record is
            // 4+4+16+32 = 56 bytes.
            byte[] key = new byte[16];
            di.readFully(key);
            byte[] iv = new byte[32];
            di.readFully(iv);
            // The constructor takes the iv before the key, the reverse of their order on the
            // stream.
            return new LmsPublicKeyMaterial(suite, pubParamSet, iv, key);
        }
        if (value instanceof byte[]) {
            byte[] buf = (byte[]) value;
            DataInputStream di = null;
            try {
                di = new DataInputStream(new ByteArrayInputStream(buf));
                // Recurses into the DataInputStream branch; the finally closes the stream even
                // when reading fails.
                return parse(di);
            } finally {
                if (di != null)
                    di.close();
            }
        }
        if (value instanceof InputStream) {
            InputStream is = (InputStream) value;
            // Any other stream is adapted to a DataInputStream and parsed by the same branch.
            return parse(RxSource.asDataInputStream(is));
        }
        // Any other type, including null, ends here.
        throw new IllegalArgumentException(MiscUtils.concatObject(value, "cannot parse "));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || LmsPublicKeyMaterial.class != obj.getClass())
            return false;
        LmsPublicKeyMaterial other = (LmsPublicKeyMaterial) obj;
        // Suite and parameter set are compared with equals, and the byte arrays by content.
        if (!suite.equals(other.suite))
            return false;
        if (!params.equals(other.params))
            return false;
        if (!Arrays.equals(key, other.key))
            return false;
        return Arrays.equals(iv, other.iv);
    }

    @Override
    public final int hashCode() {
        int result;
        // Combines the same four fields that equals compares, in the same order, with multiplier
        // 31.
        result = suite.hashCode();
        result = 31 * result + params.hashCode();
        result = 31 * result + SystemUtils.hashByteArray(key);
        result = 31 * result + SystemUtils.hashByteArray(iv);
        return result;
    }

    @Override
    public final byte[] getEncoded() {
        EncodingBuilder boxWriter = new EncodingBuilder(0);
        // Field order matches parse: both ids first, then key, then iv.
        boxWriter.writeInt(suite.id);
        boxWriter.writeInt(params.id);
        boxWriter.writeBytes(key);
        boxWriter.writeBytes(iv);
        return boxWriter.out.toByteArray();
    }
}
