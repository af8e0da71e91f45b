/*
 * Models a value as the sum of two exponentials, x(t) = amplitudeB·e^(rateB·t) +
 * amplitudeA·e^(rateA·t). It supplies RootFinder with the value and the first and second
 * derivatives. Each result is also cached in the inherited value, velocity and acceleration
 * fields.
 */
package unnamed;

public final class ExponentialGrowthCurve extends RootFinder {
    public float amplitudeA;
    public float amplitudeB;
    public float rateA;
    public float rateB;

    public ExponentialGrowthCurve(CurveParams2 curveParams) {
        super(curveParams);
    }

    @Override // unnamed.RootFinder
    public final float getStartPoint() {
        return this.root;
    }

    @Override // unnamed.RootFinder
    public final float getSecondDerivative(float f) {
        return this.acceleration = (this.rateB * this.amplitudeB * this.rateB * ((float) Math.pow(Math.E, this.rateB * f))) + (this.rateA * this.amplitudeA * this.rateA * ((float) Math.pow(Math.E, this.rateA * f)));
    }

    @Override // unnamed.RootFinder
    public final float getLowerLimit() {
        // time at which the derivative is zero
        float peakTime = (((float) Math.log(Math.abs(this.amplitudeA * this.rateA))) - ((float) Math.log(Math.abs((-this.amplitudeB) * this.rateB)))) / (this.rateB - this.rateA);
        // A negative or infinite peak time is clamped to 0, so the result is the curve's value at
        // max(peak, 0); a peak of -1.5, for example, evaluates x(0).
        return evaluate((peakTime < 0.0f || Float.isInfinite(peakTime)) ? 0.0f : peakTime);
    }

    @Override // unnamed.RootFinder
    public final float getUpperLimit() {
        // Magnitude of the lower limit, so a finite result is never negative.
        return Math.abs(getLowerLimit());
    }

    @Override // unnamed.RootFinder
    public final float evaluate(float f) {
        return this.value = (this.amplitudeB * ((float) Math.pow(Math.E, this.rateB * f))) + (this.amplitudeA * ((float) Math.pow(Math.E, this.rateA * f)));
    }

    @Override // unnamed.RootFinder
    public final float getDerivative(float f) {
        return this.velocity = (this.rateB * this.amplitudeB * ((float) Math.pow(Math.E, this.rateB * f))) + (this.rateA * this.amplitudeA * ((float) Math.pow(Math.E, this.rateA * f)));
    }
}
