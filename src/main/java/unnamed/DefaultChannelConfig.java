/*
 * Reads the channel default buffer size once at class load, passing 64 as the default and 1 to
 * 2147483646 as the bounds.
 */
package unnamed;

public final class DefaultChannelConfig {

    public static final DefaultChannelConfig defaultInstance = new DefaultChannelConfig();
    public static final int defaultBuffer = (int) Entities2.readSystemProperty("kotlinx.coroutines.channels.defaultBuffer", 64, 1, 2147483646);
}
