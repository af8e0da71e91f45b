/*
 * Builds one ColorMatrix from the saturation, brightness, temperature and contrast factors and
 * sets it on an ImageView as a color filter. Any factor at its neutral value of 1.0 is skipped.
 * The others are folded in the fixed order saturation, brightness, temperature, contrast, with
 * each later stage post-concatenated onto colorMatrix, and matrixValues and tempMatrix are reused
 * as scratch space between stages. If every factor is 1.0, the view's filter is cleared instead.
 */
package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

public final class ColorMatrixAdjuster {
    public float brightness = 1.0f;
    public final ColorMatrix colorMatrix = new ColorMatrix();
    public float contrast = 1.0f;
    public final float[] matrixValues = new float[20];

    public float saturation = 1.0f;
    public float temperature = 1.0f;
    public final ColorMatrix tempMatrix = new ColorMatrix();

    public final void applyTo(ImageView imageView) {
        // Starting from identity keeps the previous call's result from carrying over.
        this.colorMatrix.reset();
        boolean hasChange = false;

        if (this.saturation != 1.0f) {
            // Each row blends the channel with luminance weights; at saturation 0 every row
            // becomes 0.2999, 0.587, 0.114, giving grey, and at saturation 1 the matrix would be
            // identity.
            float inv = 1.0f - this.saturation;
            float rWeight = inv * 0.2999f;
            float gWeight = inv * 0.587f;
            float bWeight = inv * 0.114f;
            this.matrixValues[0] = this.saturation + rWeight;
            this.matrixValues[1] = gWeight;
            this.matrixValues[2] = bWeight;
            this.matrixValues[3] = 0.0f;
            this.matrixValues[4] = 0.0f;
            this.matrixValues[5] = rWeight;
            this.matrixValues[6] = this.saturation + gWeight;
            this.matrixValues[7] = bWeight;
            this.matrixValues[8] = 0.0f;
            this.matrixValues[9] = 0.0f;
            this.matrixValues[10] = rWeight;
            this.matrixValues[11] = gWeight;
            this.matrixValues[12] = this.saturation + bWeight;
            this.matrixValues[13] = 0.0f;
            this.matrixValues[14] = 0.0f;
            this.matrixValues[15] = 0.0f;
            this.matrixValues[16] = 0.0f;
            this.matrixValues[17] = 0.0f;
            this.matrixValues[18] = 1.0f;
            this.matrixValues[19] = 0.0f;
            // As the first stage, this matrix replaces the identity directly instead of being
            // concatenated.
            this.colorMatrix.set(this.matrixValues);
            hasChange = true;
        }

        if (this.brightness != 1.0f) {
            // Scales R, G and B alike and keeps alpha; a brightness of 0.5 halves each channel.
            this.tempMatrix.setScale(this.brightness, this.brightness, this.brightness, 1.0f);
            this.colorMatrix.postConcat(this.tempMatrix);
            hasChange = true;
        }

        if (this.temperature != 1.0f) {
            // Approximates the RGB of the color temperature and scales it against a fixed reference.
            float temp = this.temperature <= 0.0f ? 0.01f : this.temperature;
            float kelvin = 5000.0f / temp;
            float gain = kelvin / 100.0f;
            float r, g;

            // Above a gain of 66, red and green follow power curves; at or below it, red is full
            // 255 and green follows a log curve, so gain 25 gives green ln(25)*99.4708-161.11957 ≈
            // 159.07.
            if (gain > 66.0f) {
                double shifted = gain - 60.0f;
                r = (float) Math.pow(shifted, -0.13320475816726685) * 329.69873f;
                g = (float) Math.pow(shifted, -0.07551484555006027) * 288.12216f;
            } else {
                g = (float) Math.log(gain) * 99.4708f - 161.11957f;
                r = 255.0f;
            }

            float lowTemp;
            // Blue is 255 from a gain of 66 up, 0 at 19 or below, and follows a log curve in
            // between; gain 25 gives ln(15)*138.51773-305.0448 ≈ 70.07.
            if (gain < 66.0f) {
                if (gain > 19.0f) {
                    lowTemp = (float) Math.log(gain - 10.0f) * 138.51773f - 305.0448f;
                } else {
                    lowTemp = 0.0f;
                }
            } else {
                lowTemp = 255.0f;
            }

            // Each channel is clamped to 0..255 before scaling.
            float rNorm = Math.min(255.0f, Math.max(r, 0.0f));
            float gNorm = Math.min(255.0f, Math.max(g, 0.0f));
            float bNorm = Math.min(255.0f, Math.max(lowTemp, 0.0f));

            // The reference is gain 50, which is the value temperature 1.0 would give: red 255,
            // green ≈ 228.01 and blue ≈ 205.93. Each scale is therefore relative to the neutral
            // setting.
            float targetG = (float) Math.log(50.0f) * 99.4708f - 161.11957f;
            float targetLow = (float) Math.log(40.0f) * 138.51773f - 305.0448f;

            float targetRNorm = Math.min(255.0f, Math.max(255.0f, 0.0f));
            float targetGNorm = Math.min(255.0f, Math.max(targetG, 0.0f));
            float bScale = bNorm / Math.min(255.0f, Math.max(targetLow, 0.0f));

            float rScale = rNorm / targetRNorm;
            float gScale = gNorm / targetGNorm;

            // This is a diagonal matrix. For temperature 2.0 it scales red by 1.0, green by about
            // 0.698 and blue by about 0.340, which lowers green and blue relative to red.
            this.matrixValues[0] = rScale;
            this.matrixValues[1] = 0.0f;
            this.matrixValues[2] = 0.0f;
            this.matrixValues[3] = 0.0f;
            this.matrixValues[4] = 0.0f;
            this.matrixValues[5] = 0.0f;
            this.matrixValues[6] = gScale;
            this.matrixValues[7] = 0.0f;
            this.matrixValues[8] = 0.0f;
            this.matrixValues[9] = 0.0f;
            this.matrixValues[10] = 0.0f;
            this.matrixValues[11] = 0.0f;
            this.matrixValues[12] = bScale;
            this.matrixValues[13] = 0.0f;
            this.matrixValues[14] = 0.0f;
            this.matrixValues[15] = 0.0f;
            this.matrixValues[16] = 0.0f;
            this.matrixValues[17] = 0.0f;
            this.matrixValues[18] = 1.0f;
            this.matrixValues[19] = 0.0f;
            this.tempMatrix.set(this.matrixValues);
            this.colorMatrix.postConcat(this.tempMatrix);
            hasChange = true;
        }

        if (this.contrast != 1.0f) {
            // Scales R, G and B by the contrast factor, keeps alpha, and uses zero offsets.
            this.matrixValues[0] = this.contrast;
            this.matrixValues[1] = 0.0f;
            this.matrixValues[2] = 0.0f;
            this.matrixValues[3] = 0.0f;
            this.matrixValues[4] = 0.0f;
            this.matrixValues[5] = 0.0f;
            this.matrixValues[6] = this.contrast;
            this.matrixValues[7] = 0.0f;
            this.matrixValues[8] = 0.0f;
            this.matrixValues[9] = 0.0f;
            this.matrixValues[10] = 0.0f;
            this.matrixValues[11] = 0.0f;
            this.matrixValues[12] = this.contrast;
            this.matrixValues[13] = 0.0f;
            this.matrixValues[14] = 0.0f;
            this.matrixValues[15] = 0.0f;
            this.matrixValues[16] = 0.0f;
            this.matrixValues[17] = 0.0f;
            this.matrixValues[18] = 1.0f;
            this.matrixValues[19] = 0.0f;
            this.tempMatrix.set(this.matrixValues);
            this.colorMatrix.postConcat(this.tempMatrix);
            hasChange = true;
        }

        if (hasChange) {
            imageView.setColorFilter(new ColorMatrixColorFilter(this.colorMatrix));
        } else {
            imageView.clearColorFilter();
        }
    }
}
