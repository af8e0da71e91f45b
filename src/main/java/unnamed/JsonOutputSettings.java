/*
 * Captures output settings from a BaseConfig: a fixed double-quote character, plus the separator
 * and escape limit copied from the config.
 */
package unnamed;

public class JsonOutputSettings extends ConfiguredBase {
    public final char quoteChar;
    public final SerializedText rootValueSeparator;
    public final int maximumNonEscapedChar;

    public JsonOutputSettings(BaseConfig config) {
        super(config);
        this.quoteChar = '\"';
        this.rootValueSeparator = config._rootValueSeparator;
        this.maximumNonEscapedChar = config._maximumNonEscapedChar;
    }
}
