/*
 * Extends QueryProvider with a test on element keys and a call that gathers entries for a key into
 * a list the caller supplies.
 */
package unnamed;

import java.util.ArrayList;

public interface ItemFilter
extends QueryProvider {
    public boolean accepts(ElementKey key);

    public void collect(ElementKey key, ArrayList out);
}
