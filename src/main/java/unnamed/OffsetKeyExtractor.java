package unnamed;

import java.util.function.ToIntFunction;

/**
 * Int keys for sorting and mapping: kinds 14 and 15 give a popup entry's order (PopupMenuItem),
 * kind 17 unboxes an Integer view id.
 */
public final class OffsetKeyExtractor implements ToIntFunction {
    public final int kind;

    public OffsetKeyExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public int applyAsInt(Object value) {
        switch (this.kind) {
            case 14:
            case 15:
                return ((PopupMenuItem) value).order;
            default:
                return ((Integer) value).intValue();
        }
    }
}
