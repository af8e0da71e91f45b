/*
 * Stores a fixed arity for a function object and renders it as text through the reflection
 * factory, refusing a null rendering.
 */
package unnamed;

import java.io.Serializable;

/**
 * Base class for function or lambda.
 */
public abstract class LambdaBase implements ArityFunction, Serializable {
    private final int arity;

    /** Creates a lambda function. */
    public LambdaBase(int arity) {
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        String renderLambdaToString = ReflectionSupport.factory.renderLambdaToString(this);
        CommonUtils3.requireNonNullNamed(renderLambdaToString, "renderLambdaToString(...)");
        return renderLambdaToString;
    }
}
