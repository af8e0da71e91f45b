/*
 * Describes a database index by name, uniqueness, column list and per-column sort orders. An empty
 * orders list is replaced with one "ASC" per column. In equality, any two names that start with
 * "index_" count as the same name. hashCode uses a fixed constant for such names, so that equal
 * objects still hash alike.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class IndexInfo {

    public final List columns;

    /**
     * Not final because the constructor may replace an empty list with a generated one.
     */
    public List orders;

    public final String name;
    public final boolean unique;

    static {
        new IndexCompanion(null);
    }

    /**
     * Given a non-empty orders list, the constructor keeps it as passed, even if its size differs
     * from the column count. Given an empty one, it generates the list: for example, columns [a,
     * b] with orders [] give [ASC, ASC].
     */
    public IndexInfo(String name, List columns, List orders, boolean unique) {
        NullChecks.requireNonNullParameter(columns, "columns");
        NullChecks.requireNonNullParameter(orders, "orders");
        this.name = name;
        this.unique = unique;
        this.columns = columns;
        this.orders = orders;
        List existingOrders = orders;
        if (existingOrders.isEmpty()) {
            int size = columns.size();
            ArrayList entries = new ArrayList(size);
            int length = 0;
            while (length < size) {
                entries.add("ASC");
                length++;
            }
            existingOrders = entries;
        }
        this.orders = existingOrders;
    }

    /**
     * Passes an explicit "ASC"-per-column list, so the empty-orders branch of the main constructor
     * is never taken.
     */
    public IndexInfo(List columns, boolean unique, String name) {
        this(name, columns, createAscOrders(columns), unique);
    }

    // One "ASC" entry per column; checks the columns before the delegating constructor runs.
    private static List createAscOrders(List columns) {
        NullChecks.requireNonNullParameter(columns, "columns");
        int size = columns.size();
        ArrayList entries = new ArrayList(size);
        int length = 0;
        while (length < size) {
            entries.add("ASC");
            length++;
        }
        return entries;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IndexInfo)) {
            return false;
        }
        IndexInfo that = (IndexInfo) o;
        boolean thatUnique = that.unique;
        if (this.unique != thatUnique) {
            return false;
        }
        List thisColumns = this.columns;
        List thatColumns = that.columns;
        if (!NullChecks.equalsNullSafe(thisColumns, thatColumns)) {
            return false;
        }
        List thisOrders = this.orders;
        List thatOrders = that.orders;
        if (!NullChecks.equalsNullSafe(thisOrders, thatOrders)) {
            return false;
        }
        String thisName = this.name;
        boolean startsWithName = StringUtils.startsWith(thisName, "index_", false);
        String thatName = that.name;
        // When this name has the prefix, the other name only needs the prefix too; for example,
        // "index_a" equals "index_b" when every other field matches.
        if (startsWithName) {
            return StringUtils.startsWith(thatName, "index_", false);
        }
        return thisName.equals(thatName);
    }

    @Override
    public final int hashCode() {
        String str = this.name;
        boolean startsWithName = StringUtils.startsWith(str, "index_", false);
        // The constant replaces the name's hash for prefixed names, matching equals. The result is
        // ((nameHash * 31 + unique) * 31 + columnsHash) * 31 + ordersHash, with unique counted as
        // 1 or 0.
        int i = ((startsWithName ? -1184239155 : str.hashCode()) * 31 + (this.unique ? 1 : 0)) * 31;
        int i2 = (this.columns.hashCode() + i) * 31;
        return this.orders.hashCode() + i2;
    }

    @Override
    public final String toString() {
        return "Index{name='" + this.name + "', unique=" + this.unique + ", columns=" + this.columns + ", orders=" + this.orders + "'}";
    }
}
