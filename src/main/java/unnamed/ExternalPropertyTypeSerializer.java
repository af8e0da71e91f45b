/*
 * Serializes type information as an external property. It reports EXTERNAL_PROPERTY and the
 * property name fixed at construction. withBaseType returns this instance when given the locator
 * already held in property, otherwise a copy keeping the same id resolver and name.
 */
package unnamed;

public final class ExternalPropertyTypeSerializer extends AbstractTypeSerializer {
    public final String propertyName;

    public ExternalPropertyTypeSerializer(TypeIdMapper idMapper, ServiceLocator serviceLocator, String propertyName) {
        super(idMapper, serviceLocator);
        this.propertyName = propertyName;
    }

    @Override
    public final String getPropertyName() {
        return this.propertyName;
    }

    @Override
    public final TypeInclusion getInclusion() {
        return TypeInclusion.EXTERNAL_PROPERTY;
    }

    @Override
    public final TypeInfoSerializer withBaseType(ServiceLocator serviceLocator) {
        return this.property == serviceLocator ? this : new ExternalPropertyTypeSerializer(this.idResolver, serviceLocator, this.propertyName);
    }
}
