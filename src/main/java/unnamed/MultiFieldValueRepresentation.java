/*
 * Represents a value by several named properties and answers name lookups from a map built from
 * them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

public final class MultiFieldValueRepresentation extends ValueRepresentation {
    public final ArrayList underlyingProperties;
    public final Map propertyTypes;

    public MultiFieldValueRepresentation(ArrayList properties) {
        super(null);
        this.underlyingProperties = properties;
        Map map = CommonUtils4.toMap(properties);
        boolean sizesMatch = false;
        // Duplicate names collapse in the map: three properties with two sharing a name give size
        // 2, not 3, so the constructor throws.
        if (map.size() == this.underlyingProperties.size()) {
            sizesMatch = true;
        }
        if (sizesMatch) {
            this.propertyTypes = map;
            return;
        }
        throw new IllegalArgumentException("Some properties have the same names");
    }

    @Override
    public final boolean containsProperty(tp4 name) {
        return this.propertyTypes.containsKey(name);
    }

    @Override
    public final String toString() {
        // Prints the property list, not the map.
        return "MultiFieldValueClassRepresentation(underlyingPropertyNamesToTypes=" + this.underlyingProperties + ')';
    }
}
