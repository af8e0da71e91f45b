package unnamed;

public interface ItemFilter2 {
    /**
     * Returns whether the item passes this filter in the given context.
     */
    boolean matches(CallableDescriptor3 item, MatchContext filter);
}
