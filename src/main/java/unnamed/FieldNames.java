/*
 * Exposes one shared TaggedHolder built from six short quoted field keys.
 */
package unnamed;

/**
 * FieldNames - 字段名称常量类
 *
 */
public abstract class FieldNames {
    public static final TaggedHolder KEYS = TaggedHolderLibraryCopies.ofQuoted("s", "e", "o", "nm", "m", "hd");

}
