/*
 * Pairs a reflected field with the factory that owns it and a converter, which starts as the
 * shared default helper and can be replaced.
 */
package unnamed;

import java.lang.reflect.Field;

public final class FieldHolder {
    public final FieldAdapterFactory owner;
    public BinaryFieldHelper converter;
    public final Field field;

    public FieldHolder(FieldAdapterFactory owner, Field field) {
        this.owner = owner;
        this.field = field;
        this.converter = DefaultConverters.defaultHelper;
    }
}
