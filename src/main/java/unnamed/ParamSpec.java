/*
 * Data holder for a named parameter with a description, three lists and three boolean flags.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ParamSpec {
    public final List extras;
    public final String name;
    public final String description;
    public final List items;
    public final List values;
    public boolean checked;
    public boolean enabled;
    public boolean flagged;

    public ParamSpec(final String name, final String description,
                      final ArrayList items, final ArrayList values,
                      final ArrayList extras) {
        this.name = name;
        String desc = description;
        // A null description is stored as an empty string, so readers get a non-null value.
        this.description = desc == null ? "" : description;
        this.items = items;
        this.values = values;
        this.extras = extras;
        // enabled is not assigned and keeps the Java default false.
        this.checked = false;
        this.flagged = false;
    }
}
