/*
 * Presents the delegate's entries filtered by a predicate over their fqName. Lookups by name reach
 * the delegate only when the predicate accepts that name. Iteration and isEmpty walk the delegate,
 * keeping only entries whose fqName is non-null and accepted. The predicate runs afresh on every
 * call, so results follow its current answers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * This is a view of the delegate that exposes only annotations whose name the predicate accepts.
 */
public final class FilteredAnnotations implements AnnotatedOwner {
    public final AnnotatedOwner delegate;
    public final UnaryFunction predicate;

    public FilteredAnnotations(AnnotatedOwner delegate, UnaryFunction predicate) {
        this.delegate = delegate;
        this.predicate = predicate;
    }

    @Override
    public final boolean contains(dg2 fqName) {
        ud3.w(fqName, "fqName");
        // A rejected name gives false without asking the delegate, even if the delegate holds that
        // entry.
        return ((Boolean) predicate.invoke(fqName)).booleanValue() ? this.delegate.contains(fqName) : false;
    }

    @Override
    public final hf get(dg2 fqName) {
        ud3.w(fqName, "fqName");
        // A rejected name returns null, the same as a name the delegate lacks.
        return ((Boolean) predicate.invoke(fqName)).booleanValue() ? this.delegate.get(fqName) : null;
    }

    @Override
    public final boolean isEmpty() {
        Iterable<hf> iterable = this.delegate;
        // Only an empty Collection takes this shortcut. Otherwise the scan stops at the first
        // accepted name: for entries named A (rejected) and B (accepted), it returns false at B.
        if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
            return true;
        }
        for (hf annotation : iterable) {
            UnaryFunction predicate = this.predicate;
            dg2 fqName = annotation.g();
            if (fqName != null && ((Boolean) predicate.invoke(fqName)).booleanValue()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Iterator iterator() {
        // A fresh list is built on each call, so the returned iterator does not see later changes
        // to the delegate.
        ArrayList filtered = new ArrayList();
        for (Object obj : this.delegate) {
            hf annotation = (hf) obj;
            UnaryFunction predicate = this.predicate;
            dg2 fqName = annotation.g();
            if (fqName != null && ((Boolean) predicate.invoke(fqName)).booleanValue()) {
                filtered.add(obj);
            }
        }
        return filtered.iterator();
    }
}
