/*
 * An ArrayList that also carries a package-visible string value.
 */
package unnamed;

import java.util.ArrayList;

public final class TaggedList extends ArrayList {
    private static final long serialVersionUID = 699561094618751023L;
    String value;

    public TaggedList() {
    }
}
