/*
 * Type handler whose type id comes from an existing property. Each of its three copy methods
 * follows one rule: if the given locator is the same instance already held, it returns this.
 * Otherwise it returns a new instance keeping the same id resolver and type property name.
 */
package unnamed;

import com.fasterxml.jackson.databind.jsontype.TypeSerializer;

public final class ReferenceProperty extends PropertyTypeHandler {

    public ReferenceProperty(TypeIdResolver typeIdResolver, ServiceLocator jsonDeserializer, String typePropertyName) {
        super(typeIdResolver, jsonDeserializer, typePropertyName);
    }

    @Override
    public final TypeSerializer withValueDeserializer(ServiceLocator jsonDeserializer) {
        // Identity comparison, so an equal but distinct locator still produces a new copy.
        if (this.locator == jsonDeserializer) {
            return this;
        }
        return new ReferenceProperty(this.idResolver, jsonDeserializer, this.typePropertyName);
    }

    @Override
    public final ModeAwareTypeSerializer withDelegate(ServiceLocator jsonDeserializer) {
        if (this.locator == jsonDeserializer) {
            return this;
        }
        return new ReferenceProperty(this.idResolver, jsonDeserializer, this.typePropertyName);
    }

    @Override
    public final PropertyTypeHandler copyForProperty(ServiceLocator jsonDeserializer) {
        if (this.locator == jsonDeserializer) {
            return this;
        }
        return new ReferenceProperty(this.idResolver, jsonDeserializer, this.typePropertyName);
    }

    @Override
    public final TypeInclusion getMutability() {
        return TypeInclusion.EXISTING_PROPERTY;
    }
}
