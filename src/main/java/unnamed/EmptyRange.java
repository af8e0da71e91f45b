/*
 * Implements FloatInterval as an interval holding no values: the range check always returns false,
 * isEmpty returns true, and the start (1.0) sits above the end (0.0); the constructor ignores its
 * owner.
 */
package unnamed;

/**
 * Range with no values.
 */
public final class EmptyRange implements FloatInterval {
    public EmptyRange(RangeOwner owner) {
    }

    @Override
    public final boolean acceptsValue(float value) {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public final Selection2 getSelection() {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public final boolean isValueInRange(float value) {
        return false;
    }

    @Override
    public final float getStart() {
        // Start is placed above end, so this start/end pair encloses no value.
        return 1.0f;
    }

    @Override
    public final float getEnd() {
        return 0.0f;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }
}
