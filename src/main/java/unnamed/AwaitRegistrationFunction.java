/*
 * Select-clause registration function for awaiting a job-like process. Called with the process and
 * a select registration, it either hands the finished state to the select at once or attaches a
 * completion handler that delivers it later. The shared INSTANCE is bound through
 * ReflectionAccessor to the onAwaitInternalRegFunc signature with arity 3.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AwaitRegistrationFunction extends ReflectionAccessor implements TriFunction {
    public static final AwaitRegistrationFunction INSTANCE = new AwaitRegistrationFunction(3, AwaitProcess.class, "onAwaitInternalRegFunc", "onAwaitInternalRegFunc(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0);

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        AwaitProcess process = (AwaitProcess) p1;
        SelectRegistration select = (SelectRegistration) p2;
        AtomicReferenceFieldUpdater updater = AwaitProcess.STATE_UPDATER;
        // The loop repeats whenever startInternal returns a negative value, re-reading the state
        // each time until one of the two breaks is reached.
        while (true) {
            Object state = process.getState();
            // A state that is not a StateProvider is taken as final; a FailureHolder goes to the
            // select unchanged, and any other state is unwrapped first.
            if (!(state instanceof StateProvider)) {
                if (!(state instanceof FailureHolder)) {
                    state = CoroutineResult.unwrapState(state);
                }
                SelectState selectState = (SelectState) select;
                selectState.result = state;
                break;
            }
            if (process.startInternal(state) >= 0) {
                // The handler captures both the process and the select, and the returned handle is
                // stored as the select state's disposable.
                NodeBase dispose = JobHandles.attachHandler(process, false, new ResultSubscriber(process, select), 3);
                SelectState selectState = (SelectState) select;
                selectState.disposable = dispose;
                break;
            }
        }
        return UnitValue2.INSTANCE;
    }

    public AwaitRegistrationFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
