package unnamed;

/** Holder to defer initializing for {@link EmptyItemRepository}'s instance. */
public abstract class EmptyHolder {
    /**
     * Created on first use of EmptyHolder, not when EmptyItemRepository itself loads.
     */
    public static final EmptyItemRepository defaultInstance = new EmptyItemRepository((ConstructorMarker) null);
}
