package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Shared collector that discards every value and returns kotlin.Unit at once.
 */
public final class NoOpCollector implements FlowEmitter {

    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
