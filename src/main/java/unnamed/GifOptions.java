/*
 * Declares two GIF option keys, one for decode format defaulting to DecodeFormatDefaults.DEFAULT
 * and one that disables animation, defaulting to false.
 */
package unnamed;

public abstract class GifOptions {
    public static final u45 DECODE_FORMAT = u45.a(DecodeFormatDefaults.DEFAULT, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
    public static final u45 DISABLE_ANIMATION = u45.a(Boolean.FALSE, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
}
