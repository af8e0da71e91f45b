/*
 * A singleton function reference to FlowEmitter.emit with arity 3, so emit can be passed as a
 * three-argument function. invoke casts the first argument to the emitter, passes the second as
 * the value and the third as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class EmitFunctionReference extends ReflectionAccessor implements TriFunction {
    public static final EmitFunctionReference emitReference;

    static {
        emitReference = new EmitFunctionReference(3, FlowEmitter.class, "emit",
                "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        return ((FlowEmitter) p0).emit(p1, (Continuation) p2);
    }

    public EmitFunctionReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
