package unnamed;

/**
 * A two-argument function whose operand and result types may all differ.
 */
public interface BinaryOp<T, U, R> {

    /**
     * Apply this operator to the given operands.
     *
     * @param t the first operand
     * @param u the second operand
     * @return the operator result
     */
    R apply(T t, U u);

}
