/*
 * Answers each ItemFilter lookup by asking every QueryProvider in list order with the same
 * ElementKey. queryList and collect pass one shared list through LiveDataTransforms.collectInto
 * for each provider. queryCollection unions the providers' results in a HashSet instead. The
 * provider list is kept by reference, and debugName only serves as the toString text.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * 包聚合器
 */
public final class CompositePackageFragmentProvider implements ItemFilter {
    /**
     * A raw list whose elements are cast to QueryProvider on each use, so any other element type
     * fails with ClassCastException during a lookup.
     */
    public final List providers;
    public final String debugName;

    public CompositePackageFragmentProvider(List list, String str) {
        CommonUtils3.requireNonNullParameter(str, "debugName");
        this.providers = list;
        this.debugName = str;
        list.size();
        CollectionUtils3.toSet(list).size();
    }

    @Override
    public final List queryList(ElementKey elementKey) {
        CommonUtils3.requireNonNullParameter(elementKey, "fqName");
        ArrayList arrayList = new ArrayList();
        for (QueryProvider queryProvider : (List<QueryProvider>) this.providers) {
            LiveDataTransforms.collectInto(queryProvider, elementKey, arrayList);
        }
        return CollectionUtils3.toList(arrayList);
    }

    @Override
    public final boolean accepts(ElementKey elementKey) {
        CommonUtils3.requireNonNullParameter(elementKey, "fqName");
        Iterable iterable = this.providers;
        // An empty provider list yields true, the same answer the loop gives when every provider
        // reports empty for the key.
        if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
            return true;
        }
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            // Stops at the first provider that is not empty for the key and returns false, so
            // later providers are not consulted.
            if (!LiveDataTransforms.isEmptyFor((QueryProvider) it.next(), elementKey)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void collect(ElementKey elementKey, ArrayList arrayList) {
        CommonUtils3.requireNonNullParameter(elementKey, "fqName");
        Iterator it = this.providers.iterator();
        while (it.hasNext()) {
            LiveDataTransforms.collectInto((QueryProvider) it.next(), elementKey, arrayList);
        }
    }

    @Override
    public final Collection queryCollection(ElementKey elementKey, CloseObserver nameFilter) {
        CommonUtils3.requireNonNullParameter(elementKey, "fqName");
        CommonUtils3.requireNonNullParameter(nameFilter, "nameFilter");
        HashSet hashSet = new HashSet();
        Iterator it = this.providers.iterator();
        while (it.hasNext()) {
            // Results are merged into a set, so an element returned by two providers appears once
            // and provider order is not kept.
            hashSet.addAll(((QueryProvider) it.next()).queryCollection(elementKey, nameFilter));
        }
        return hashSet;
    }

    public final String toString() {
        return this.debugName;
    }
}
