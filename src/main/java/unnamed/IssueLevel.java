/*
 * Severity levels, each returning its fixed integer code 0, 1 or 2 from readInt.
 */
package unnamed;

public enum IssueLevel implements EnumLite {
    WARNING(0),
    ERROR(1),
    HIDDEN(2);

    private final int value;

    IssueLevel(int value) {
        this.value = value;
    }

    @Override
    public final int readInt() {
        return this.value;
    }
}
