/*
 * Holds the shared NONE constant (zero) and touches its own class loader once, at class
 * initialisation.
 */
package unnamed;

public abstract class Constants {
    public static final int NONE = 0;

    static {
        Constants.class.getClassLoader();
    }
}
