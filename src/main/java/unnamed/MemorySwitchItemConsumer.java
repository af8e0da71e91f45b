package unnamed;

import java.util.function.Consumer;

/**
 * Used when the memory permission is refused: each "all" or app row that was switched along with
 * the personal row gets its previous state back.
 */
public final class MemorySwitchItemConsumer implements Consumer<Object> {
    public final MemorySwitchListener listener;

    public MemorySwitchItemConsumer(MemorySwitchListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Object item) {
        ((ItemHolderInfo) item).selected = !this.listener.mOnline;
    }
}
