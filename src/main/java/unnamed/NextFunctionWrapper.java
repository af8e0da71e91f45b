/*
 * One-argument function that checks its argument with requireNonNullParameter, then ignores it and
 * returns what nextFunction.getValue2() yields.
 */
package unnamed;

public final class NextFunctionWrapper extends LambdaBase implements CloseObserver {
    final ValueProvider3 nextFunction;

    public NextFunctionWrapper(ValueProvider3 nextFunction) {
        super(1);
        this.nextFunction = nextFunction;
    }

    @Override
    public final Object invoke(Object id) {
        CommonUtils3.requireNonNullParameter(id, "it");
        return nextFunction.getValue2();
    }
}
