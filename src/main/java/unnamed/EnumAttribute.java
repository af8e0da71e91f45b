/*
 * Attribute that pairs a Name, which is handed to BaseAttribute, with an enum constant.
 */
package unnamed;

public final class EnumAttribute extends BaseAttribute implements FeatureMarker {

    public final Enum enumValue;

    public EnumAttribute(Name name, Enum enumValue) {
        super(name);
        this.enumValue = enumValue;
    }
}
