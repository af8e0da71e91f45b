/*
 * Builds one shared ConfigObject from ConfigObject.defaultValue when the class is first
 * initialized.
 */
package unnamed;

public abstract class ConfigHolder2 {
    public static final ConfigObject config;
    static {
        config = new ConfigObject(ConfigObject.defaultValue);
    }
}
