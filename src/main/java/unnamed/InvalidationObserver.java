/*
 * Base for callbacks that watch the given table names and receive the set of invalidated tables.
 */
package unnamed;

import java.util.Set;

public abstract class InvalidationObserver {
    
    public final String[] tableNames;

    public InvalidationObserver(String[] tableNames) {
        this.tableNames = tableNames;
    }
    
    public abstract void onInvalidated(Set tables);
}
