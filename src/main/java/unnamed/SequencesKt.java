/*
 * Static helpers over ElementSequence for counting, skipping, flattening, generating, mapping and
 * list conversion. Apart from count and toList, the helpers return lazy wrapper sequences and do
 * not iterate the source.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SequencesKt extends ToastUtils2 {
    public static int count(ElementSequence sequence) {
        int i = 0;
        Iterator it = sequence.iterator();
        while (it.hasNext()) {
            it.next();
            i++;
            // The int wraps negative after Integer.MAX_VALUE elements, so a negative count means
            // overflow.
            if (i < 0) {
                throw new ArithmeticException("Count overflow has happened.");
            }
        }
        return i;
    }

    public static ElementSequence take(ElementSequence sequence, int i) {
        if (i < 0) {
            String message = MessageFormatter.format(i, "Requested element count ", " is less than zero.");
            throw new IllegalArgumentException(message.toString());
        }
        // Drops the first i elements despite the method name. Zero returns the same sequence, a
        // SliceableSequence skips natively, and any other sequence gets a SkippingSequence
        // wrapper.
        return i == 0 ? sequence : sequence instanceof SliceableSequence ? ((SliceableSequence) sequence).skip(i) : new SkippingSequence(sequence, i);
    }

    public static final NestedSequence constrainOnce(ElementSequence sequence) {
        SequenceFunctions iterator = SequenceFunctions.ITERATOR;
        // A mapped sequence is unwrapped so that its source and transformer go straight into the
        // nested sequence; any other sequence is passed with the identity function.
        return sequence instanceof TransformingIterable ? new NestedSequence(((TransformingIterable) sequence).source, ((TransformingIterable) sequence).transformer, iterator) : new NestedSequence(sequence, SequenceFunctions.IDENTITY, iterator);
    }

    public static ElementSequence generateSeeded(CloseObserver nextFunction, Object seed) {
        // A null seed gives the shared empty sequence, so nextFunction is never called.
        return seed == null ? EmptyIterable.INSTANCE : new GeneratorSequence(new SeedSupplier(seed), nextFunction);
    }

    public static TransformingIterable map(ElementSequence sequence, CloseObserver transform) {
        CommonUtils3.checkNotNullParameter(transform, "transform");
        return new TransformingIterable(sequence, transform);
    }

    public static FilteredIterable mapLazy(ElementSequence sequence, CloseObserver transform) {
        // Wraps the mapping in a filter on the IS_NULL predicate with a false flag; this is the
        // only helper here that adds a filter stage.
        return new FilteredIterable(new TransformingIterable(sequence, transform), false, SequenceFunctions.IS_NULL);
    }

    public static List toList(ElementSequence sequence) {
        Iterator it = sequence.iterator();
        if (!it.hasNext()) {
            // Zero elements return the shared empty list and one element returns a singleton list.
            // Only two or more produce a new ArrayList, so callers should not expect the result to
            // be mutable.
            return EmptyCollections.EMPTY_LIST;
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return EnhancedServiceUtil.singletonList(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }
}
