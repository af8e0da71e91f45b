/*
 * Lazy sequence that runs a two-argument block. Each iterator() call creates a fresh
 * GeneratorIterator and starts the block as an unintercepted coroutine, with that iterator as both
 * receiver and completion.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;
public final class BlockSequence implements LazyElementSource {

    public final Function2 block;

    public BlockSequence(final Function2 schemaKeywordC) {
        super();
        this.block = schemaKeywordC;
    }

    @Override
    public Iterator iterator() {
        final Function2 block = this.block;
        CommonUtils3.requireNonNullParameter(block, "block");
        final GeneratorIterator iterator = new GeneratorIterator();
        iterator.setNextStep(Coroutines.createUnintercepted(iterator, iterator, block));
        return iterator;
    }
}
