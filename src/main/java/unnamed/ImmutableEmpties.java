/*
 * Exposes NONE, set to 0 when the class initializes, which also builds an empty unmodifiable set
 * and list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public abstract class ImmutableEmpties {
    public static final int NONE;

    static {
        NONE = 0;
        Collections.unmodifiableSet(new HashSet<>());
        Collections.unmodifiableList(new ArrayList<>());
    }
}
