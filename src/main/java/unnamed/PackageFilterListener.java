package unnamed;

/**
 * The ticket-statistics listener of a collection detail screen: the list view model hands the
 * ticket-category counts to this fragment's package filter.
 */
public final class PackageFilterListener implements TicketStatCallback {
    public final CollectionDetailFragment fragment;

    public PackageFilterListener(CollectionDetailFragment fragment) {
        this.fragment = fragment;
    }
}
