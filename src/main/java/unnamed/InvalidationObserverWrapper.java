/*
 * Pairs an observer with parallel arrays of table ids and names. notifyIfInvalidated calls the
 * observer with the names of those tables whose ids appear in the invalidated set. A single-table
 * wrapper reuses a set precomputed in the constructor, while a multi-table wrapper builds a fresh
 * set on each call.
 */
package unnamed;

import java.util.Set;

public final class InvalidationObserverWrapper {
    public final InvalidationObserver observer;
    public final Set singleTableNames;
    public final int[] tableIds;
    public final String[] tableNames;

    public InvalidationObserverWrapper(InvalidationObserver observer, int[] tableIds, String[] tableNames) {
        CommonUtils3.requireNonNullParameter(observer, "observer");
        this.observer = observer;
        this.tableIds = tableIds;
        this.tableNames = tableNames;
        // Precomputed from the first name so single-table notifications can reuse it; with zero
        // tables it is the empty set.
        this.singleTableNames = tableNames.length == 0 ? EmptySet.INSTANCE : CoroutineResult.singleElementSet(tableNames[0]);
        // ids and names are parallel, with name i belonging to id i, so their lengths must match.
        if (tableIds.length != tableNames.length) {
            throw new IllegalStateException("Check failed.");
        }
    }

    public final void notifyIfInvalidated(Set invalidatedTablesIds) {
        CommonUtils3.requireNonNullParameter(invalidatedTablesIds, "invalidatedTablesIds");
        int[] ids = this.tableIds;
        int length = ids.length;
        Set names = EmptySet.INSTANCE;
        if (length != 0) {
            if (ids.length != 1) {
                // Example: ids {3, 7}, names {a, b} and invalidated {7} yield {b}, because
                // nameIndex advances in step with i.
                NameSetBuilder builder = new NameSetBuilder();
                int count = ids.length;
                int i = 0;
                int nameIndex = 0;
                while (i < count) {
                    int tableId = ids[i];
                    int nextNameIndex = nameIndex + 1;
                    if (invalidatedTablesIds.contains(tableId)) {
                        builder.add(this.tableNames[nameIndex]);
                    }
                    i++;
                    nameIndex = nextNameIndex;
                }
                names = builder.build();
            } else if (invalidatedTablesIds.contains(ids[0])) {
                names = this.singleTableNames;
            }
        }
        // When no table matches, there is no callback, so the observer is never called with an
        // empty set.
        if (names.isEmpty()) {
            return;
        }
        this.observer.onInvalidated(names);
    }
}
