package unnamed;

import java.util.Set;

/**
 * Item types that take part in the fixed "read later" collection: web pages (5) and links (12).
 */
public final class CollectItemTypes {
    public static final Set<Integer> FIXED_COLLECTION_TYPES = Set.of(5, 12);

    private CollectItemTypes() {
    }
}
