/*
 * BiFunction that ignores its first argument, appends the captured Property to the list given as
 * the second, and returns that same list. Both mode branches behave the same.
 */
package unnamed;

import com.hihonor.devicemanager.Property;

import java.util.List;
import java.util.function.BiFunction;

public final class PropertyListCollector implements BiFunction {
    public final Property property;
    public final int mode;

    public PropertyListCollector(Property property, int i) {
        this.mode = i;
        this.property = property;
    }

    @Override
    public final Object apply(Object str, Object list) {
        int i = this.mode;
        Property property = this.property;
        switch (i) {
            case 0: {
                // The list is changed in place, so it must be modifiable; a null list throws
                // NullPointerException.
                List<Property> properties = (List) list;
                properties.add(property);
                return properties;
            }
            default: {
                List<Property> properties = (List) list;
                properties.add(property);
                return properties;
            }
        }
    }
}
