/*
 * Two-argument fold step that takes an accumulated ContextChain and an element and returns the
 * chain plus that element.
 */
package unnamed;

public final class ContextCombiner extends LambdaBase implements BinaryFunction {
    final boolean isNewCoroutine;
    final ValueRef leftoverContext;

    public ContextCombiner(ValueRef valueRef, boolean z) {
        super(2);
        this.leftoverContext = valueRef;
        this.isNewCoroutine = z;
    }

    @Override
    public final Object invoke(Object acc, Object element) {
        return ((ContextChain) acc).plus((ContextElement) element);
    }
}
