package unnamed;

public final class FunctionAdapter implements LiveDataResultCallback, FunctionProvider {
    public final CloseObserver function;

    /**
     * The function must be non-null because hashCode dereferences it.
     */
    public FunctionAdapter(CloseObserver function) {
        CommonUtils3.requireNonNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final CloseObserver getValue() {
        return this.function;
    }

    @Override
    public final void accept(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final boolean equals(Object other) {
        // Equal to any object that implements both LiveDataResultCallback and FunctionProvider and wraps an
        // equal function. hashCode uses only the function to stay consistent with this.
        return (other instanceof LiveDataResultCallback) && (other instanceof FunctionProvider) && CommonUtils3.equalsNullSafe(this.function, ((FunctionProvider) other).getValue());
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
