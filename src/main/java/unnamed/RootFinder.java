/*
 * Finds a root of a subclass-supplied curve evaluate(x) against the configured value threshold,
 * using the subclass's getDerivative for Newton steps. solveRoot halves a starting offset, runs
 * Newton iteration and stores the result in mRoot, with 0 and -1 as failure values. findRoot
 * samples a range at 17 points into mSamples and finds the first interval crossing plus or minus
 * the threshold. It gets a start point from interpolateRoot, narrows the range, then refines with
 * Newton. interpolateRoot reads mSamples, so it must run right after those samples were taken over
 * the same range.
 */
package unnamed;

import java.math.BigDecimal;

public abstract class RootFinder {
    public final CurveParams2 config;
    public float mLower;
    public float mUpper;
    public float mMid;
    public float mRoot;
    /**
     * Shared 17-slot buffer holding 16 equal intervals plus both ends; findRoot writes it and
     * interpolateRoot reads it.
     */
    public final float[] mSamples;

    public RootFinder(CurveParams2 config) {
        this.config = config;
        mSamples = new float[17];
        mLower = 0.0f;
        mUpper = 0.0f;
        mMid = 0.0f;
        mRoot = 0.0f;
    }
    public abstract float getDerivative(float f);

    public abstract float getLowerLimit();

    public abstract float getSecondDerivative(float f);

    public abstract float getStartPoint();

    public abstract float getUpperLimit();

    public final void solveRoot(float offset) {
        int count = 0;
        CurveParams2 config = this.config;
        // A negative, infinite or NaN offset skips the halving and starts Newton from 0.
        if (offset >= 0.0f && !Float.isInfinite(offset) && !Float.isNaN(offset)) {
            // Halve the start point until the value is inside the threshold window
            float value = evaluate(offset);
            int halvings = 0;
            // Each pass halves offset, for example 8 to 4 to 2; after 999 halvings the loop stops
            // and the current offset becomes mRoot without any Newton step.
            while (CurveParams2._access$000(config, Math.abs(value), config.mValueThreshold, 0.0f)) {
                halvings++;
                if (halvings > 999) {
                    break;
                }
                offset = (offset + 0.0f) / 2.0f;
                value = evaluate(offset);
            }
            if (halvings > 999) {
                this.mRoot = offset;
                return;
            }
        } else {
            offset = 0.0f;
        }
        // Newton iteration
        float value = evaluate(offset);
        float derivative = getDerivative(offset);
        while (CurveParams2._access$100(config, Math.abs(value), config.mValueThreshold, 0.0f)) {
            count++;
            if (count > 999) {
                break;
            }
            // Newton step x - f(x)/f'(x); a zero derivative gives an infinite or NaN offset, which
            // the next check turns into a root of 0.
            offset -= value / derivative;
            if (offset < 0.0f || Float.isNaN(offset) || Float.isInfinite(offset)) {
                this.mRoot = 0.0f;
                return;
            }
            value = evaluate(offset);
            derivative = getDerivative(offset);
        }
        // -1 marks that 999 Newton steps did not satisfy the config check.
        if (count > 999) {
            this.mRoot = -1.0f;
            return;
        }
        this.mRoot = offset;
    }


    public final float findRoot(float f, float f2) {
        // Sample spacing; for example f=0 and f2=1.6 give samples at 0, 0.1, ..., 1.6.
        float f3 = (f2 - f) / 16.0f;
        CurveParams2 config = this.config;
        float threshold = config.mValueThreshold;
        for (int i = 0; i <= 16; i++) {
            this.mSamples[i] = evaluate(i * f3 + f);
        }
        // Look for the first sample interval crossing +threshold or -threshold
        boolean crossed = false;
        for (int i2 = 1; i2 <= 16; i2++) {
            float f8 = config.mValueThreshold;
            float f5 = this.mSamples[i2 - 1] - f8;
            float f6 = this.mSamples[i2] - f8;
            // A negative product means the two neighbouring samples lie on opposite sides of
            // +threshold; the minus side is tested next, and the first interval of either kind
            // wins.
            if (f5 * f6 < 0.0f) {
                threshold = f8;
                crossed = true;
                break;
            }
            float f7 = this.mSamples[i2 - 1] + f8;
            float f9 = this.mSamples[i2] + f8;
            if (f7 * f9 < 0.0f) {
                threshold = -f8;
                crossed = true;
                break;
            }
        }
        if (!crossed) {
            // With no crossing anywhere in the range, the lower bound is returned unchanged.
            return f;
        }
        float root = interpolateRoot(threshold, f, f2);
        // Narrow the sampling range while the interpolated point is still inside the threshold
        while (Math.abs(evaluate(root)) < config.mValueThreshold
                && !(f2 - root < FlingConstants.VELOCITY_THRESHOLD_MULTIPLIER / 1000.0f)) {
            // While the estimate's value is still under the threshold and more than
            // VELOCITY_THRESHOLD_MULTIPLIER/1000 below the upper bound, the range shrinks to [f,
            // root], is resampled and interpolated again.
            float step = (root - f) / 16.0f;
            for (int i3 = 0; i3 < 17; i3++) {
                this.mSamples[i3] = evaluate(i3 * step + f);
            }
            float next = interpolateRoot(threshold, f, root);
            f2 = root;
            root = next;
        }
        // Newton iteration
        float value = evaluate(root);
        float derivative = getDerivative(root);
        float iterations = 0.0f;
        while (CurveParams2._access$100(config, Math.abs(value), config.mValueThreshold, 0.0f)) {
            float next = 1.0f + iterations;
            // Counting is in float; after 999 unsuccessful steps iterations becomes 1000 and the
            // method returns -1.
            if (!(iterations < 999.0f)) {
                iterations = next;
                break;
            }
            root -= value / derivative;
            value = evaluate(root);
            derivative = getDerivative(root);
            iterations = next;
        }
        return !(iterations <= 999.0f) ? -1.0f : root;
    }

    public final float interpolateRoot(float f, float f2, float f3) {
        float f4 = (f3 - f2) / 16.0f;
        float f5 = f3 + f2;
        // Direction comes from the derivative at the range midpoint, halved through BigDecimal. It
        // decides whether to look for the first sample at or above f, or at or below it.
        boolean increasing = getDerivative(new BigDecimal(f5).divide(new BigDecimal(2)).floatValue()) > 0.0f;
        for (int i = 1; i <= 16; i++) {
            float f6 = this.mSamples[i] - this.mSamples[i - 1];
            if (increasing && this.mSamples[i] >= f) {
                if (f6 != 0.0f) {
                    // Linear interpolation inside interval i; for example f2=0, step 0.1, samples
                    // 0.4 and 0.8 at indexes 2 and 3, and target 0.6 give (2+0.5)*0.1=0.25.
                    return ((((f - this.mSamples[i - 1]) / f6) + (i - 1)) * f4) + f2;
                }
                // A flat interval cannot be interpolated, so its start is returned.
                return ((i - 1) * f4) + f2;
            } else if (!increasing && this.mSamples[i] <= f) {
                if (f6 != 0.0f) {
                    // The same interpolation measured back from sample i; for example samples 0.8
                    // then 0.4 at indexes 2 and 3, with target 0.6, give (3-0.5)*step.
                    return ((i - ((this.mSamples[i] - f) / f6)) * f4) + f2;
                }
                return ((i - 1) * f4) + f2;
            }
        }
        // If no sample reaches the target, the upper bound is returned.
        return f3;
    }

    public abstract float evaluate(float f);
}
