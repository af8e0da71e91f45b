/*
 * Shared Options instance built once from six field-name strings.
 */
package unnamed;

public abstract class ShapeFillFieldNames {

    public static final Options FIELD_NAMES = Options.of("nm", "c", "o", "fillEnabled", "r", "hd");
}
