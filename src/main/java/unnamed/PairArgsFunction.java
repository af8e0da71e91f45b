/*
 * Adapts a two-argument BinaryOp to ArgsFunction by unpacking an Object[] argument into its first
 * and second elements.
 */
package unnamed;

/**
 * An {@link ArgsFunction} with exactly 2 params.
 */
public final class PairArgsFunction implements ArgsFunction {
    public final BinaryOp op;

    public PairArgsFunction(BinaryOp operation) {
        op = operation;
    }

    @Override
    public final Object apply(Object args) {
        Object[] objects = (Object[])args;
        int length = objects.length;
        // A non-array argument already fails at the cast with ClassCastException. Arrays of any
        // other length, empty ones included, are rejected here.
        if (length != 2) {
            throw new IllegalArgumentException("Array of size 2 expected but got " + length);
        }

        return op.apply(objects[0], objects[1]);
    }
}
