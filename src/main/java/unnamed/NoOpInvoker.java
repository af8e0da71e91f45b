/*
 * Three-argument function that ignores its arguments and always returns the shared UnitValue2
 * instance.
 */
package unnamed;

public final class NoOpInvoker implements TriFunction {
    public static final NoOpInvoker INSTANCE = new NoOpInvoker();

    @Override // unnamed.TriFunction
    public final Object invoke(Object first, Object second, Object third) {
        return UnitValue2.INSTANCE;
    }
}
