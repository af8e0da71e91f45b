/*
 * Keeps WidgetProperty entries by key and can refill itself from another AttributeMap.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Objects;

public class AttributeMap {

    public final HashMap attributes = new HashMap();

    public AttributeMap() {
    }

    public AttributeMap(AttributeSource attributes) {
    }

    public AttributeMap(AttributeMap map) {
        Objects.requireNonNull(map);
        updateAttributes(map);
    }

    public void parseCustom(TagParser attribute) {
        throw null;
    }

    /**
     * Clears first so that keys missing from the source are dropped; each source value is rebuilt
     * with new WidgetProperty and stored under its own key field, not the source map's key.
     */
    public void updateAttributes(AttributeMap attributes) {
        Objects.requireNonNull(attributes);
        HashMap attr1 = this.attributes;
        attr1.clear();
        for (WidgetProperty list : (Collection<WidgetProperty>)attributes.attributes.values()) {
            attr1.put(list.key, new WidgetProperty(list));
        }
    }
}
