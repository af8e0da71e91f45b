/*
 * Represents a boolean as an integer-backed primitive value, where 0 means false, and reports its
 * kind, type name and text form.
 */
package unnamed;

public final class BooleanValue extends PrimitiveValue {

    public static final BooleanValue TRUE = new BooleanValue(1);
    public static final BooleanValue FALSE = new BooleanValue(0);

    public BooleanValue(int value) {
        super(value);
    }

    @Override
    public final String stringValue() {
        // Any nonzero value, not only 1, reads as true.
        return value == 0 ? "false" : "true";
    }

    @Override
    public final ValueKind getType() {
        return ValueKind.BOOLEAN;
    }

    @Override
    public final String getTypeName() {
        return "boolean";
    }

    @Override
    public final String toString() {
        return value == 0 ? "boolean{false}" : "boolean{true}";
    }
}
