/*
 * Three-valued enum; readInt returns each constant's fixed code, 0 to 2.
 */
package unnamed;

/**
 * @Desc 进出类型
 */
public enum InOutType implements EnumLite {
    IN(0), OUT(1), INV(2);

    private final int value;

    InOutType(int i) {
        this.value = i;
    }

    @Override
    public final int readInt() {
        return this.value;
    }
}
