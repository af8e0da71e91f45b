/*
 * Reads the delegate's value and returns its unwrapped form when the value is Unwrappable. Only
 * one level is unwrapped; other values, including null, pass through unchanged.
 */
package unnamed;

public class UnwrappingScopeProvider implements ValueProvider3 {
    public final ValueProvider3 delegate;

    public UnwrappingScopeProvider(ValueProvider3 valueProvider3) {
        this.delegate = valueProvider3;
    }

    @Override // unnamed.ValueProvider3
    public final Object getValue2() {
        ValueProvider3 valueProvider3 = this.delegate;
        CommonUtils3.requireNonNullParameter(valueProvider3, "$getScope");
        Object value2 = valueProvider3.getValue2();
        if (value2 instanceof Unwrappable) {
            return ((Unwrappable) value2).unwrap();
        }
        return value2;
    }
}
