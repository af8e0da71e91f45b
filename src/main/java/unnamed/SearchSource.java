/*
 * Source contract exposing a key, items, parameters, options and an enabled flag.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public interface SearchSource extends BaseSource {
    StateNode getKey();

    Collection getItems();

    boolean isEnabled();

    List getParameters();

    BuiltInsProvider getOptions();
}
