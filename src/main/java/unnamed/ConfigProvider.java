/*
 * Declares a source of a values map, plus DEFAULT_VALUES built once from an enabled builder.
 */
package unnamed;

import java.util.Map;

public interface ConfigProvider
{
    ConfigDefaults DEFAULT_VALUES = createDefaultValues();

    static ConfigDefaults createDefaultValues() {
        ConfigBuilder builder = new ConfigBuilder();
        builder.enabled = true;
        return new ConfigDefaults(builder.entries);
    }

    Map getValues();
}
