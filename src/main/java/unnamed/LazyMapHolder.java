/*
 * Static instance slot plus a volatile map field whose reassignments every thread sees.
 */
package unnamed;

import java.util.HashMap;

public final class LazyMapHolder {
    public static LazyMapHolder instance;
    public volatile HashMap mapFor21;
}
