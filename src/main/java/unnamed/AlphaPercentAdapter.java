package unnamed;

public final class AlphaPercentAdapter extends PropertyEvaluator {
    public final PropertyEvaluator delegate;

    public AlphaPercentAdapter(PropertyEvaluator propertyEvaluator) {
        this.delegate = propertyEvaluator;
    }

    @Override // unnamed.PropertyEvaluator
    public final Object evaluate(ViewState viewState) {
        // Asks the delegate for its value at viewState. Null passes through as null.
        Float f = (Float) this.delegate.evaluate(viewState);
        if (f == null) {
            return null;
        }
        // Maps 0–100 onto 0–255. Example: 40 gives 102.0.
        return Float.valueOf(f.floatValue() * 2.55f);
    }
}
