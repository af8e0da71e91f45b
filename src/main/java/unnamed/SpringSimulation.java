/*
 * Computes the position and velocity of a damped spring after a given elapsed time, starting from
 * a given position and velocity. Both are measured against finalPosition. Both constructors set
 * the natural frequency to sqrt(1500) and the damping ratio to 0.5. On the first
 * getPositionAndVelocity call, the values that depend on the damping ratio are derived once and
 * cached behind solutionPrepared. Every call writes into the one shared SpringState and returns
 * it.
 */
package unnamed;

public final class SpringSimulation {
    public double naturalFrequency;
    public double finalPosition;
    /**
     * The same object is returned by every call, so a caller must copy position and velocity
     * before calling again.
     */
    public final SpringState output;
    public double lastPosition;
    public double lastVelocity;
    public double overdampedRootPositive;
    public double overdampedRootNegative;
    public double dampingRatio;
    public double dampedFrequency;
    /**
     * Once true, the cached roots and damped frequency are not recomputed, even if dampingRatio or
     * naturalFrequency is changed later.
     */
    public boolean solutionPrepared;

    public SpringSimulation() {
        // sqrt(1500) is about 38.73 radians per second.
        this.naturalFrequency = Math.sqrt(1500.0);
        this.dampingRatio = 0.5;
        this.solutionPrepared = false;
        // Double.MAX_VALUE marks the final position as unset, and getPositionAndVelocity throws
        // until a real value replaces it.
        this.finalPosition = Double.MAX_VALUE;
        this.output = new SpringState(2);
    }

    public SpringSimulation(float finalPosition) {
        this.naturalFrequency = Math.sqrt(1500.0);
        this.dampingRatio = 0.5;
        this.solutionPrepared = false;
        this.output = new SpringState(2);
        this.finalPosition = finalPosition;
    }

    // Closed-form solution of the damped spring for the overdamped, critically damped and underdamped cases.
    public final SpringState getPositionAndVelocity(long timeMillis, double currentPosition, double currentVelocity) {
        if (!this.solutionPrepared) {
            if (this.finalPosition == Double.MAX_VALUE) {
                throw new IllegalStateException("Error: Final position of the spring must be set before the animation starts");
            }
            double ratio = this.dampingRatio;
            // Overdamped case: the roots are -ζω ± ω√(ζ²−1). For ζ=2 and ω=1 they are about -0.268
            // and -3.732.
            if (ratio > 1.0) {
                double frequency = this.naturalFrequency;
                this.overdampedRootPositive = (Math.sqrt((ratio * ratio) - 1.0) * frequency) + ((-ratio) * frequency);
                double ratio2 = this.dampingRatio;
                double frequency2 = this.naturalFrequency;
                this.overdampedRootNegative = ((-ratio2) * frequency2) - (Math.sqrt((ratio2 * ratio2) - 1.0) * frequency2);
            } else if (ratio >= 0.0 && ratio < 1.0) {
                double frequency = this.naturalFrequency;
                this.dampedFrequency = Math.sqrt(1.0 - (ratio * ratio)) * frequency;
            }
            this.solutionPrepared = true;
        }
        // Converts milliseconds to seconds, for example 16 ms becomes 0.016 s.
        double seconds = timeMillis / 1000.0;
        // The formulas work relative to the rest point, and finalPosition is added back after the
        // branch.
        double displacement = currentPosition - this.finalPosition;
        double damping = this.dampingRatio;
        double position = 0.0;
        double velocity = 0.0;
        // The branch is chosen by the current damping ratio, with exact equality to 1.0 selecting
        // the critically damped formula.
        if (damping > 1.0) {
            double rootNegative = this.overdampedRootNegative;
            double rootPositive = this.overdampedRootPositive;
            // The two coefficients are chosen so the position at t=0 equals the displacement and
            // the velocity equals currentVelocity.
            double coefficientPositive = ((rootNegative * displacement) - currentVelocity) / (rootNegative - rootPositive);
            double coefficientNegative = displacement - coefficientPositive;
            position = (Math.pow(2.718281828459045d, seconds * rootPositive) * coefficientPositive) + (Math.pow(2.718281828459045d, rootNegative * seconds) * coefficientNegative);
            velocity = (this.overdampedRootPositive * coefficientPositive * Math.pow(2.718281828459045d, this.overdampedRootPositive * seconds)) + (this.overdampedRootNegative * coefficientNegative * Math.pow(2.718281828459045d, this.overdampedRootNegative * seconds));
        } else if (damping == 1.0) {
            double frequency = this.naturalFrequency;
            double slope = (frequency * displacement) + currentVelocity;
            double linear = (slope * seconds) + displacement;
            // Critical damping: x(t) = (d + (ωd + v0)t)·e^(−ωt), and velocity is its derivative.
            position = Math.pow(2.718281828459045d, (-frequency) * seconds) * linear;
            velocity = (Math.pow(2.718281828459045d, (-this.naturalFrequency) * seconds) * linear * (-this.naturalFrequency)) + (slope * Math.pow(2.718281828459045d, (-this.naturalFrequency) * seconds));
        } else {
            double inverseFrequency = 1.0 / this.dampedFrequency;
            double frequency = this.naturalFrequency;
            double sum = (frequency * damping * displacement) + currentVelocity;
            // Dividing by dampedFrequency makes the velocity at t=0 equal currentVelocity.
            double sineCoefficient = inverseFrequency * sum;
            double decay = Math.pow(2.718281828459045d, (-damping) * frequency * seconds);
            double oscillation = (Math.cos(this.dampedFrequency * seconds) * displacement) + (Math.sin(this.dampedFrequency * seconds) * sineCoefficient);
            // At t=0 the decay is 1 and the cosine term equals the displacement, so the call
            // returns currentPosition unchanged.
            position = decay * oscillation;
            double frequency2 = this.naturalFrequency;
            double damping2 = this.dampingRatio;
            double decay2 = Math.pow(2.718281828459045d, (-damping2) * frequency2 * seconds);
            double damped = this.dampedFrequency;
            velocity = (((Math.sin(damped * seconds) * ((-damped) * displacement)) + (Math.cos(this.dampedFrequency * seconds) * (this.dampedFrequency * sineCoefficient))) * decay2) + ((-frequency2) * position * damping2);
        }
        // Results are narrowed to float when stored, after shifting back from displacement to
        // absolute position.
        float newPosition = (float) (position + this.finalPosition);
        SpringState springState = this.output;
        springState.position = newPosition;
        springState.velocity = (float) velocity;
        return springState;
    }
}
