/*
 * Base for suspend lambdas that report a fixed arity and describe themselves differently depending
 * on whether a completion continuation is attached.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Reflection;

public abstract class RestrictedSuspendLambda extends CoroutineContinuation implements ArityFunction {
    private final int arity;

    public RestrictedSuspendLambda(int i, Continuation continuation) {
        super(continuation);
        this.arity = i;
    }

    @Override // unnamed.ArityFunction
    public int getArity() {
        return this.arity;
    }

    @Override // java.lang.Object
    public String toString() {
        String strRenderLambdaToString;
        // Without a completion continuation, Kotlin's reflective lambda rendering is used;
        // otherwise the superclass's description is used.
        if (getCompletion() == null) {
            strRenderLambdaToString = Reflection.renderLambdaToString(this);
            CommonUtils3.requireNonNullNamed(strRenderLambdaToString, "renderLambdaToString(...)");
        } else {
            strRenderLambdaToString = super.toString();
        }
        return strRenderLambdaToString;
    }
}
