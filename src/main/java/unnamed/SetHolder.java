/*
 * Wraps one insertion-ordered set, created empty, whose contents are changed directly through the
 * public field.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class SetHolder {

    public final LinkedHashSet items = new LinkedHashSet<>();
}
