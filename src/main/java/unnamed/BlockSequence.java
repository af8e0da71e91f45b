package unnamed;

import java.util.Iterator;

public final class BlockSequence implements ElementSource2 {

    public final SchemaKeywordC block;

    public BlockSequence(final SchemaKeywordC schemaKeywordC) {
        super();
        this.block = schemaKeywordC;
    }

    @Override
    public Iterator iterator() {
        final SchemaKeywordC block = this.block;
        // A null block is rejected here, before any generator is built.
        CommonUtils3.requireNonNullParameter(block, "block");
        final GeneratorIterator iterator = new GeneratorIterator();
        iterator.setNextStep(Coroutines.createUnintercepted(iterator, iterator, block));
        return iterator;
    }
}
