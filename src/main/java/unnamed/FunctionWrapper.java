/*
 * Adapts a CloseObserver so it can serve as a LiveDataResultCallback: accept passes each value to
 * the function's apply and drops the result. Equality and hash code depend only on the wrapped
 * function, so two wrappers around the same function are equal.
 */
package unnamed;

public final class FunctionWrapper
implements LiveDataResultCallback,
FunctionProvider
{
    public final CloseObserver function;

    public FunctionWrapper( CloseObserver closeObserver )
    {
        CommonUtils3.requireNonNullParameter( closeObserver, "function" );
        this.function = closeObserver;
    }

    @Override
    public final boolean equals( Object object )
    {
        boolean equal = false;
        // Equal only when the other object is both a LiveDataResultCallback and a FunctionProvider
        // whose value matches this one's under equalsNullSafe.
        if ( object instanceof LiveDataResultCallback )
        {
            equal = false;
            if ( object instanceof FunctionProvider )
            {
                equal = CommonUtils3.equalsNullSafe( this.getValue(), ((FunctionProvider)object).getValue() );
            }
        }
        return equal;
    }

    @Override
    public final CloseObserver getValue()
    {
        return this.function;
    }

    @Override
    public final int hashCode()
    {
        // Derived from the same function that equals compares, which keeps equal wrappers hashing
        // alike.
        return this.getValue().hashCode();
    }

    @Override
    public final void accept( Object object )
    {
        this.function.apply( object );
    }
}
