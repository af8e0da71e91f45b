/*
 * Stores the result bundle with its question id, session id, callback and owner when the block is
 * built. Each invoke replays them as one onAnswer call. The completion continuation passed to the
 * constructor is not kept, and invoke never suspends: it returns Unit at once.
 */
package unnamed;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine block that hands one brain agent result to onAnswer (OnAnswerContinuation.kt) in the
 * owner's scope.
 */
public final class BrainAgentResultBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Bundle bundle;
    public final String questionId;
    public final LocalResponseCallback callback;
    public final AiQueryOwner owner;
    public final String sessionId;

    public BrainAgentResultBlock(Bundle bundle, String questionId, LocalResponseCallback callback, AiQueryOwner owner,
            String sessionId, Continuation<?> completion) {
        this.bundle = bundle;
        this.questionId = questionId;
        this.callback = callback;
        this.owner = owner;
        this.sessionId = sessionId;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The scope and continuation arguments go unused; every input comes from the fields set at
        // construction.
        OnAnswerContinuationKt.onAnswer(bundle, questionId, callback, owner, sessionId);
        return Unit.INSTANCE;
    }
}
