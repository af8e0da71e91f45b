/*
 * Shared singleton value whose string form matches Kotlin's Unit object.
 */
package unnamed;

public final class UnitValue2 {
    public static final UnitValue2 INSTANCE = new UnitValue2();

    public String toString() {
        return "kotlin.Unit";
    }
}
