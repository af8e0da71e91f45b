/*
 * Holds one shared StateValue, built from StateValue.INITIAL when the class loads.
 */
package unnamed;

public abstract class CommonConstants {
    public static final StateValue DEFAULT_INSTANCE = new StateValue(StateValue.INITIAL);
}
