/*
 * Stateless color helpers on Android packed ARGB ints: converting CIE XYZ to sRGB, interpolating
 * two colors, alpha-compositing one color over another, and replacing a color's alpha byte.
 * compositeColors computes the combined alpha once and passes it to blendChannel for each channel.
 */
package unnamed;

import android.graphics.Color;

public abstract class ColorUtils2 {
    public static final ThreadLocal cache = new ThreadLocal();

    /**
     * Inputs use the 0–100 scale (Y = 100 for white), hence the division by 100, and the result is
     * opaque. Example: x = y = z = 0 gives linear 0 on each channel, which takes the 12.92 branch
     * and returns opaque black.
     */
    public static int xyzToRgb(double x, double y, double z) {
        double red = (((x * 3.2406d) + ((-1.5372d) * y)) + ((-0.4986d) * z)) / 100.0d;
        double green = (((x * (-0.9689d)) + (y * 1.8758d)) + (0.0415d * z)) / 100.0d;
        double blue = ((((x) * 0.0557d) + ((-0.204d) * y)) + (1.057d * z)) / 100.0d;
        // Standard sRGB companding: values above 0.0031308 get the 1/2.4 power curve, and lower
        // ones get the linear 12.92 segment.
        double exponent = 1.0d / 2.4d;
        if (red > 0.0031308d) {
            red = (Math.pow(red, exponent) * 1.055d) - 0.055d;
        } else {
            red *= 12.92d;
        }
        if (green > 0.0031308d) {
            green = (Math.pow(green, exponent) * 1.055d) - 0.055d;
        } else {
            green *= 12.92d;
        }
        if (blue > 0.0031308d) {
            blue = (Math.pow(blue, exponent) * 1.055d) - 0.055d;
        } else {
            blue *= 12.92d;
        }
        // Out-of-gamut XYZ can give channels below 0 or above 1, so each rounded value is clamped
        // to 0–255.
        int redValue = (int) Math.round(red * 255.0d);
        if (redValue < 0) {
            redValue = 0;
        } else if (redValue > 255) {
            redValue = 255;
        }
        int greenValue = (int) Math.round(green * 255.0d);
        if (greenValue < 0) {
            greenValue = 0;
        } else if (greenValue > 255) {
            greenValue = 255;
        }
        int blueValue = (int) Math.round(blue * 255.0d);
        if (blueValue < 0) {
            blueValue = 0;
        } else if (blueValue > 255) {
            blueValue = 255;
        }
        return Color.rgb(redValue, greenValue, blueValue);
    }

    /**
     * Each channel, alpha included, is end*fraction + start*(1 - fraction), truncated by the int
     * cast; fraction 0 gives startColor and 1 gives endColor. Example: red 0 to 255 at 0.5 gives
     * 127.5, truncated to 127. Fractions outside 0–1 are not clamped here.
     */
    public static int lerpColor(float fraction, int startColor, int endColor) {
        return Color.argb((int) ((Color.alpha(endColor) * fraction) + (Color.alpha(startColor) * (1.0f - fraction))), (int) ((Color.red(endColor) * fraction) + (Color.red(startColor) * (1.0f - fraction))), (int) ((Color.green(endColor) * fraction) + (Color.green(startColor) * (1.0f - fraction))), (int) ((Color.blue(endColor) * fraction) + (Color.blue(startColor) * (1.0f - fraction))));
    }

    public static int compositeColors(int foreground, int background) {
        int backgroundAlpha = Color.alpha(background);
        int foregroundAlpha = Color.alpha(foreground);
        // An opaque layer on either side gives 255, and two fully transparent layers give 255 -
        // 255*255/255 = 0.
        int alpha = 255 - (((255 - foregroundAlpha) * (255 - backgroundAlpha)) / 255);
        return Color.argb(alpha, blendChannel(Color.red(foreground), foregroundAlpha, Color.red(background), backgroundAlpha, alpha), blendChannel(Color.green(foreground), foregroundAlpha, Color.green(background), backgroundAlpha, alpha), blendChannel(Color.blue(foreground), foregroundAlpha, Color.blue(background), backgroundAlpha, alpha));
    }

    public static int blendChannel(int foregroundChannel, int foregroundAlpha, int backgroundChannel, int backgroundAlpha, int alpha) {
        // Avoids dividing by zero when the composite is fully transparent; the channel is then 0.
        if (alpha == 0) {
            return 0;
        }
        return MessageFormats.linearIndex(255, foregroundAlpha, backgroundAlpha * backgroundChannel, foregroundChannel * 255 * foregroundAlpha) / (alpha * 255);
    }

    public static int withAlpha(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // Masking with 0xFFFFFF keeps the RGB bits and drops the old alpha before the new one is
        // shifted in; withAlpha(0xFF112233, 128) gives 0x80112233.
        return (color & 16777215) | (alpha << 24);
    }
}
