/*
 * Holds one shared DonateDataConfigManager, built with a null argument at class load.
 */
package unnamed;

public abstract class ConstantsHolder {
    public static final DonateDataConfigManager constants = new DonateDataConfigManager(null);
}
