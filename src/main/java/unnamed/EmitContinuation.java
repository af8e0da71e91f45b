/*
 * Continuation that stores the resumed result and calls the owning emitter's emit again with
 * itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

// 发射延续（用于挂起发射）
public final class EmitContinuation extends CoroutineContinuation {
    Object suspendedValue; // 挂起时的值
    int label;       // 状态标记
    Object result;               // 异步结果

    public EmitContinuation(FlowEmitter owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored before emit runs so the resumed call can read it.
        this.result = result;
        label |= 0x80000000; // 标记延续正在执行
        // 继续执行发射操作
        return owner.emit(null, this);
    }

    final FlowEmitter owner; // 所属的流发射器
}
