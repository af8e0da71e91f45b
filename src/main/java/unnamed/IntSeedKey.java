package unnamed;


import org.bouncycastle.crypto.CipherParameters;
public final class IntSeedKey implements CipherParameters {
    public static final IntSeedKey PRESET_LOW = new IntSeedKey(12323);
    public static final IntSeedKey PRESET_MID = new IntSeedKey(24659);
    public static final IntSeedKey PRESET_HIGH = new IntSeedKey(40973);
    public final int seed;

    public IntSeedKey(int seed) {
        this.seed = seed;
        // The decode result is not kept; the key holds only the seed. The three presets run this
        // at class load.
        new StreamDecoder(new GaloisField(), seed).decode();
    }
}
