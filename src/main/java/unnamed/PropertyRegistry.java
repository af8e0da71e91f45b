/*
 * Registers a fixed set of property keys with PropertyMap once, when the class initializes, and
 * keeps the handles for the primary, secondary and tertiary colors.
 */
package unnamed;

public abstract class PropertyRegistry {
    /**
     * A PropertyMap built with null and shared as the empty instance.
     */
    public static final PropertyMap EMPTY_REGISTRY = new PropertyMap(null);

    public static final RegisteredProperty primaryProperty;

    public static final RegisteredProperty secondaryProperty;

    public static final RegisteredProperty tertiaryProperty;

    static {
        // The other keys are registered only for the effect of registering; their returned handles
        // are discarded.
        PropertyMap.register(PropertyKey.FRAMES);
        PropertyMap.register(PropertyKey.REPEAT_COUNT);
        PropertyMap.register(PropertyKey.REPEAT_INTERVAL);
        PropertyMap.register(PropertyKey.REPEAT_DELAY);
        PropertyMap.register(PropertyKey.REPEAT_MODE);
        PropertyMap.register(PropertyKey.REPEAT_START_DELAY);
        primaryProperty = PropertyMap.register(PropertyKey.PRIMARY_COLOR);
        PropertyMap.register(PropertyKey.BACKGROUND_COLOR);
        secondaryProperty = PropertyMap.register(PropertyKey.SECONDARY_COLOR);
        tertiaryProperty = PropertyMap.register(PropertyKey.TERTIARY_COLOR);
        PropertyMap.register(PropertyKey.DENSITY);
    }
}
