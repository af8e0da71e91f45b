/*
 * Provides three shared parameter instances. Each constructor call builds a field and a decoder
 * from the given values and runs the decoder's computation.
 */
package unnamed;


import org.bouncycastle.crypto.CipherParameters;
/**
 * 预定义的三组参数规格，构造时初始化域及解码器。
 */
public final class TileSpec implements CipherParameters {

    /**
     * These instances are built once when the class loads, so each decoder computation runs at
     * that point.
     */
    public static final TileSpec SMALL = new TileSpec(0x4505, 384);
    public static final TileSpec MEDIUM = new TileSpec(0x8C0B, 640);
    public static final TileSpec LARGE = new TileSpec(0xE125, 640);

    public TileSpec(int poly, int key) {

        Math.ceil(key / 128);
        GaloisField field = new GaloisField();
        StreamDecoder dec = new StreamDecoder(field, poly);
        dec.compute();
    }

}
