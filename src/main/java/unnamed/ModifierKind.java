/*
 * Four modifier kinds, each returning its fixed integer code 0 through 3 from readInt.
 */
package unnamed;

public enum ModifierKind implements EnumLite {
    FINAL(0),
    OPEN(1),
    ABSTRACT(2),
    SEALED(3);

    private final int value;

    ModifierKind(int value) {
        this.value = value;
    }

    @Override
    public final int readInt() {
        return value;
    }
}
