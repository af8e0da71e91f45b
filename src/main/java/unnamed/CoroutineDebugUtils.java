/*
 * Static set-up that fixes DEBUG_MODE at 0, builds a marker stack frame, and resolves two class
 * names with fixed fallbacks. Each canonical-name lookup runs inside try/catch, and a throw
 * becomes a failure result through ResultsKt.createFailure. When the lookup failed, the matching
 * fully qualified Kotlin class name string is used instead.
 */
package unnamed;

public abstract class CoroutineDebugUtils {
    public static final int DEBUG_MODE;

    static {
        DEBUG_MODE = 0;
        Throwable exception = new Exception();
        String simpleName = CoroutineCreationMarker.class.getSimpleName();
        // Frame 0 of a fresh exception is this initializer, so the marker frame takes this file's
        // name and line.
        StackTraceElement element = exception.getStackTrace()[0];
        new StackTraceElement("_COROUTINE.".concat(simpleName), "_", element.getFileName(), element.getLineNumber());
        Object canonicalName;
        try {
            int flag = ResultUtils.FLAG;
            canonicalName = ContinuationBase.class.getCanonicalName();
        } catch (Throwable e) {
            int flag = ResultUtils.FLAG;
            canonicalName = ResultsKt.createFailure(e);
        }
        String baseContinuationImplClassName = (String) (ResultUtils.exceptionOrNull(canonicalName) != null
                ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
                : canonicalName);
        Object canonicalName1;
        try {
            canonicalName1 = CoroutineDebugUtils.class.getCanonicalName();
        } catch (Throwable e) {
            int flag = ResultUtils.FLAG;
            canonicalName1 = ResultsKt.createFailure(e);
        }
        String stackTraceRecoveryClassName = (String) (ResultUtils.exceptionOrNull(canonicalName1) != null
                ? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
                : canonicalName1);
    }
}
