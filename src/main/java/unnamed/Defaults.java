/*
 * Holds a shared default AwarenessScheduler created with a null argument.
 */
package unnamed;

public abstract class Defaults {
    public static final AwarenessScheduler DEFAULT = new AwarenessScheduler(null);
}
