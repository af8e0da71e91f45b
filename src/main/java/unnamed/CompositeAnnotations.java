/*
 * Implements an AnnotationGroup whose behaviour depends on type: 0 wraps a plain list, 1 merges
 * several groups into one view, and any other value matches a single name held in value. Every
 * method switches on type and casts value to what the matching constructor stored, so type and
 * value must stay paired. The list constructor takes its type from the caller.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class CompositeAnnotations implements AnnotationGroup {

    public final int type;
    public final Object value;

    // type 0: wraps a plain list of annotations
    public CompositeAnnotations(int type, List list) {
        this.type = type;
        this.value = list;
    }

    // type 1: combines several existing annotation groups
    public CompositeAnnotations(AnnotationGroup[] annotations) {
        this.type = 1;
        this.value = ArgsUtil.toList(annotations);
    }

    // type 2: matches a single fully qualified name
    public CompositeAnnotations(ElementKey fqNameToMatch) {
        this.type = 2;
        CommonUtils3.requireNonNullParameter(fqNameToMatch, "fqNameToMatch");
        this.value = fqNameToMatch;
    }

    @Override
    public MetadataSource get(ElementKey fqName) {
        switch (this.type) {
            case 0:
                return CryptoUtilsLibraryCopies.findAnnotation(this, fqName);
            case 1:
                CommonUtils3.requireNonNullParameter(fqName, "fqName");
                // Maps each child group to its lookup result for fqName, drops nulls and takes the
                // first hit, so the earliest group in array order wins when several carry the same
                // name.
                FilteredIterable f0 = CollectionHelpers.asSequence((Iterable) this.value);
                TransformFunction transformFunction = SequenceHelpers.mapNotNull(f0, new AnnotationLookup(fqName, 0));
                TransformIterator transformIterator = new TransformIterator(transformFunction);

                if (transformIterator.hasNext()) {
                    return (MetadataSource) transformIterator.next();
                }
                return null;
            default:
                CommonUtils3.requireNonNullParameter(fqName, "fqName");
                // A single-name group answers with the shared MatchedAnnotation instance rather
                // than a stored annotation.
                if (fqName.equals((ElementKey) this.value)) return MatchedAnnotation.INSTANCE;
                return null;
        }
    }

    @Override
    public boolean contains(ElementKey fqName) {
        switch (this.type) {
            case 1:
                CommonUtils3.requireNonNullParameter(fqName, "fqName");
                // Stops at the first child that contains the name.
                for (AnnotationGroup it : (Iterable<AnnotationGroup>) CollectionHelpers.asSequence((Iterable) this.value).source) {
                    if (it.contains(fqName)) {
                        return true;
                    }
                }
                return false;
            default:
                return CryptoUtilsLibraryCopies.containsFqName(this, fqName);
        }
    }

    @Override
    public boolean isEmpty() {
        switch (this.type) {
            case 0:
                return ((List) this.value).isEmpty();
            case 1:
                Iterable iterable = (Iterable) this.value;
                // An empty collection counts as empty at once; otherwise the merged group is empty
                // only if every child is, and the first non-empty child ends the loop with false.
                if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
                    return true;
                }
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    if (!((AnnotationGroup) it.next()).isEmpty()) {
                        return false;
                    }
                }
                return true;
            default:
                // A single-name group always reports non-empty.
                return false;
        }
    }

    @Override
    public Iterator iterator() {
        switch (this.type) {
            case 0:
                return ((List) this.value).iterator();
            case 1:
                FilteredIterable f0 = CollectionHelpers.asSequence((Iterable) this.value);
                // Chains the children's annotations, group after group in order, into one iterator
                // through a flat-mapped sequence.
                FlatMappedSequence flatMapped = new FlatMappedSequence(f0, SharedLambdas.GROUP_TO_SEQUENCE, IteratorLambdas.SEQUENCE_ITERATOR);
                return new TransformIterator(flatMapped);
            default:
                return NoElementsIterator.INSTANCE;
        }
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 0:
                return ((List) this.value).toString();
            default:
                return super.toString();
        }
    }
}
