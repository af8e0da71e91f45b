/*
 * Adapts an IntFunction and a Consumer into one IntConsumer that maps each int and passes the
 * mapped value on.
 */
package unnamed;

import java.util.function.Consumer;
import java.util.function.IntConsumer;
import java.util.function.IntFunction;

public final class MappingIntConsumer implements IntConsumer {
    public final Consumer consumer;
    public final IntFunction function;
    public final int kind;

    public MappingIntConsumer(Consumer consumer, IntFunction function, int kind) {
        this.kind = kind;
        this.consumer = consumer;
        this.function = function;
    }

    @Override
    public final void accept(int value) {
        // Both branches apply the function and hand its result to the consumer, so kind does not
        // change what happens.
        switch(this.kind) {
            case 0:
                Object mapped = this.function.apply(value);
                this.consumer.accept(mapped);
                break;
            default:
                Object result = this.function.apply(value);
                this.consumer.accept(result);
        }

    }
}
