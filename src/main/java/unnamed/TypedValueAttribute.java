/*
 * Attribute that pairs an identifier and a type, passed to AttributeBase, with a value kept in the
 * final value field. Both constructors hand their second and third arguments to the base and store
 * the fourth as value.
 */
package unnamed;

public final class TypedValueAttribute extends AttributeBase {

    public final Object value;

    public TypedValueAttribute(AttributeRegistry registry, UnresolvedReferenceException id, Class<?> type,
            Object value) {
        super(id, type);

        this.value = value;
    }

    public TypedValueAttribute(ResultDispatcher unresolved, UnresolvedReferenceException name,
            Class<?> type, Object value, String description) {
        super(name, type);

        this.value = value;
    }

}
