package unnamed;

/**
 * Told when a TicketFilterAdapter's categories change; the flow view that shows them rebuilds.
 */
public interface TicketFilterListener {
    void onDataSetChanged();
}
