/*
 * Holds an AttributeMap, yet toString ignores it and always returns fixed zeros, throwing if rect
 * is null.
 */
package unnamed;

public class ZeroRect {
    public final AttributeMap rect;

    public ZeroRect(AttributeMap attributeMap) {
        new AttributeMap();
        this.rect = attributeMap;
    }

    @Override
    public final String toString() {
        this.rect.getClass();
        return "0, 0, 0, 0";
    }
}
