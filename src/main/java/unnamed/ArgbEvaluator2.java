/*
 * Interpolates between two packed ARGB colors for Android property animations. evaluate casts its
 * endpoints to Integer and hands them to interpolateColor, which unpacks each channel to the range
 * 0..1, combines start and end with the fraction through MiscUtils.mapValue, and repacks the
 * result. INSTANCE is a shared evaluator with no state.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class ArgbEvaluator2 implements TypeEvaluator {
    public static final ArgbEvaluator2 INSTANCE = new ArgbEvaluator2();

    // Blends the color channels in linear (gamma 2.2) space; alpha is blended directly.
    public static Integer interpolateColor(float f, Integer num, Integer num2) {
        int intValue = num.intValue();
        // Alpha, red, green and blue come from bits 31-24, 23-16, 15-8 and 7-0; a red byte of 128
        // gives about 0.502, which the 2.2 power turns into about 0.22.
        float f2 = ((intValue >> 24) & 255) / 255.0f;
        float f3 = ((intValue >> 16) & 255) / 255.0f;
        float f4 = ((intValue >> 8) & 255) / 255.0f;
        float f5 = (intValue & 255) / 255.0f;
        float pow = (float) Math.pow(f3, 2.2d);
        float pow2 = (float) Math.pow(f4, 2.2d);
        float pow3 = (float) Math.pow(f5, 2.2d);
        int intValue2 = num2.intValue();
        float f6 = ((intValue2 >> 24) & 255) / 255.0f;
        float pow4 = (float) Math.pow(((intValue2 >> 16) & 255) / 255.0f, 2.2d);
        float pow5 = (float) Math.pow(((intValue2 >> 8) & 255) / 255.0f, 2.2d);
        float pow6 = (float) Math.pow(((intValue2) & 255) / 255.0f, 2.2d);
        float mapValue = MiscUtils.mapValue(f6, f2, f, f2);
        float mapValue2 = MiscUtils.mapValue(pow4, pow, f, pow);
        float mapValue3 = MiscUtils.mapValue(pow5, pow2, f, pow2);
        float mapValue4 = MiscUtils.mapValue(pow6, pow3, f, pow3);
        // 0.4545... is 1/2.2, so this undoes the earlier power; each channel is rounded back to a
        // byte value and shifted into place, with alpha in the top byte.
        float pow7 = (float) Math.pow(mapValue2, 0.45454545454545453d);
        return Integer.valueOf((Math.round(pow7 * 255.0f) << 16) | (Math.round(mapValue * 255.0f) << 24) | (Math.round(255.0f * ((float) Math.pow(mapValue3, 0.45454545454545453d))) << 8) | (Math.round(255.0f * ((float) Math.pow(mapValue4, 0.45454545454545453d)))));
    }

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        return interpolateColor(fraction, (Integer) startValue, (Integer) endValue);
    }
}
