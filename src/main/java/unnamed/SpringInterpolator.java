package unnamed;

import android.view.animation.Interpolator;

/**
 * Moves a value from 0 to endPos like a damped spring of unit mass, with the given stiffness,
 * damping and start velocity. The animation's time range is mapped onto the time the spring needs
 * to settle within valueThreshold of endPos, so an underdamped spring overshoots and swings back
 * before the animation ends at exactly 1.
 */
public final class SpringInterpolator implements Interpolator {
    private final float stiffness;
    private final float damping;
    private final float velocity;
    private final float endPos;
    private final float settleTime;

    public SpringInterpolator(float stiffness, float damping) {
        this(stiffness, damping, 0f, 1f, 0.001f);
    }

    public SpringInterpolator(float stiffness, float damping, float velocity, float endPos, float valueThreshold) {
        this.stiffness = stiffness;
        this.damping = damping;
        this.velocity = velocity;
        this.endPos = endPos;
        // The settle time is the last moment, within ten seconds, at which the spring is still
        // farther than valueThreshold from endPos.
        float last = 0f;
        for (int step = 1; step <= 10000; step++) {
            float t = step / 1000f;
            if (Math.abs(position(t) - endPos) > valueThreshold) {
                last = t;
            }
        }
        this.settleTime = Math.max(last, 0.001f);
    }

    /** The spring's position at time t (seconds), starting at 0 with the start velocity. */
    private float position(float t) {
        double omega = Math.sqrt(stiffness);
        double zeta = damping / (2 * omega);
        double a = -endPos;
        double x;
        if (zeta < 1) {
            double omegaD = omega * Math.sqrt(1 - zeta * zeta);
            double b = (velocity + zeta * omega * a) / omegaD;
            x = Math.exp(-zeta * omega * t) * (a * Math.cos(omegaD * t) + b * Math.sin(omegaD * t));
        } else if (zeta == 1) {
            double b = velocity + omega * a;
            x = (a + b * t) * Math.exp(-omega * t);
        } else {
            double root = omega * Math.sqrt(zeta * zeta - 1);
            double r1 = -zeta * omega + root;
            double r2 = -zeta * omega - root;
            double c2 = (velocity - r1 * a) / (r2 - r1);
            double c1 = a - c2;
            x = c1 * Math.exp(r1 * t) + c2 * Math.exp(r2 * t);
        }
        return (float) (endPos + x);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1f) {
            return 1f;
        }
        return position(input * settleTime) / endPos;
    }
}
