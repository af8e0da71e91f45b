/*
 * Three version kinds, each reporting through readInt the number given in its declaration: 0, 1
 * and 2.
 */
package unnamed;

public enum VersionKind implements EnumLite {
    LANGUAGE_VERSION(0),
    COMPILER_VERSION(1),
    API_VERSION(2);

    private final int value;

    VersionKind(int index) {
        this.value = index;
    }

    @Override
    public final int readInt() {
        return this.value;
    }
}
