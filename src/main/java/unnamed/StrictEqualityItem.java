/*
 * Equality also requires the other object to be a StrictEqualityItem, not just any EquatableItem.
 */
package unnamed;

public final class StrictEqualityItem extends EquatableItem {
    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof StrictEqualityItem) && super.equals(obj);
    }
}
