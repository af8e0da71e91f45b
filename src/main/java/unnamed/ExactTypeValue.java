/*
 * Restricts ValueBase equality: only another ExactTypeValue can be equal, and then ValueBase
 * decides.
 */
package unnamed;

public final class ExactTypeValue extends ValueBase {

    @Override // unnamed.ValueBase
    public final boolean equals(Object obj) {
        if (obj instanceof ExactTypeValue) {
            return super.equals((ExactTypeValue) obj);
        }
        return false;
    }
}
