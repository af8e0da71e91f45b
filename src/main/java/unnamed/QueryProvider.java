/*
 * Lookup contract keyed by ElementKey: getAll returns a list, and query returns a collection while
 * taking a CloseObserver.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public interface QueryProvider {
    List getAll(ElementKey elementKey);

    Collection query(ElementKey elementKey, CloseObserver closeObserver);
}
