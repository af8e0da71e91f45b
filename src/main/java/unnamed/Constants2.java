/*
 * Holds one shared DefaultHolder, built once with a null argument.
 */
package unnamed;

public abstract class Constants2 {
    public static final DefaultHolder DEFAULT_INSTANCE = new DefaultHolder(null);
}
