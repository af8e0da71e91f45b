package unnamed;

/**
 * Kind of scope.
 */
public enum ScopeType implements EnumLite {
    /**
     * Class scope.
     */
    CLASS(0),

    /**
     * Package scope.
     */
    PACKAGE(1),

    /**
     * Local scope.
     */
    LOCAL(2);

    /**
     * readInt returns this fixed code rather than ordinal(), so reordering the constants keeps
     * each code.
     */
    private final int value;

    ScopeType(int value) {
        this.value = value;
    }

    @Override
    public final int readInt() {
        return value;
    }
}
