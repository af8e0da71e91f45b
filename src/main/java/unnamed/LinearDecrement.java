/*
 * Maps a float by subtracting step times an integer index, with value equality based on step
 * alone.
 */
package unnamed;

import java.util.Objects;

public final class LinearDecrement implements FloatMapper {
    public float step;

    public LinearDecrement(float step) {
        this.step = step;
    }

    @Override
    public final Float mapFloat(int i, Float f) {
        // With step 0.5, i 4 and f 10 the result is 10 − 2 = 8; f is unboxed, so it must not be
        // null.
        return Float.valueOf(f.floatValue() - (this.step * i));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || LinearDecrement.class != obj.getClass()) {
            return false;
        }
        // Float.compare treats two NaN steps as equal and 0.0 and -0.0 as different, consistent
        // with hashing the boxed step.
        return Float.compare(((LinearDecrement) obj).step, this.step) == 0;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(Float.valueOf(this.step));
    }
}
