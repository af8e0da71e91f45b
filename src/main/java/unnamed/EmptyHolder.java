package unnamed;

/**
 * Holds, to defer initializing, the {@link WorkSpaceItemRepository} instance (its WhileNode side
 * stands in EmptyHolderLibraryCopies).
 */
public final class EmptyHolder {
    /**
     * Created on first use of EmptyHolder, not when WorkSpaceItemRepository itself loads.
     */
    public static final WorkSpaceItemRepository defaultInstance = new WorkSpaceItemRepository(null);
}
