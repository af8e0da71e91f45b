package unnamed;

/**
 * Common base of the device-manager models (products, services, properties, events).
 */
public abstract class BaseModel {
}
