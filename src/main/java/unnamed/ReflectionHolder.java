/*
 * Holds one shared PowerKitManager, created with a null argument when the class loads.
 */
package unnamed;

public abstract class ReflectionHolder {

    public static final PowerKitManager INSTANCE = new PowerKitManager(null);

}
