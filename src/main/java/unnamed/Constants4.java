/*
 * Holds one shared default flag set, built once as the codec's zero value.
 */
package unnamed;

public abstract class Constants4 {
    public static final FlagSet defaultSettings;

    static {
        defaultSettings = BitCodec.createZero();
    }
}
