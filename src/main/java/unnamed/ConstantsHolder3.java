/*
 * Exposes one shared ConstantsCompanion, created during class initialization, as a static field.
 */
package unnamed;

public abstract class ConstantsHolder3 {

    public static final ConstantsCompanion instance = new ConstantsCompanion(null);

}
