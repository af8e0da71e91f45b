/*
 * ReturnTypeMatcher named Int, shared through the INT constant together with TypeObservers.INT.
 */
package unnamed;

public final class IntegerType extends ReturnTypeMatcher {
    public static final IntegerType INT = new IntegerType("Int", TypeObservers.INT);

    public IntegerType(String str, CloseObserver closeObserver) {
        super(str, closeObserver);
    }
}
