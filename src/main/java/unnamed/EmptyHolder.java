package unnamed;

/**
 * Adds no members to WhileNode. Only its type sets it apart.
 *
 * It also holds, to defer initializing, {@link EmptyItemRepository}'s instance.
 */
public final class EmptyHolder extends WhileNode {
    /**
     * Created on first use of EmptyHolder, not when EmptyItemRepository itself loads.
     */
    public static final EmptyItemRepository defaultInstance = new EmptyItemRepository((ConstructorMarker) null);
}
