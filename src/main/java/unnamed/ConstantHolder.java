/*
 * Holds one shared DefaultConfig built with a null argument and one shared ConstantHolder.
 */
package unnamed;

public final class ConstantHolder {
    public static final DefaultConfig factory = new DefaultConfig(null);
    public static final ConstantHolder defaultInstance = new ConstantHolder();
}
