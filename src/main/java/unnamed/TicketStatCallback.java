package unnamed;

/**
 * Marks the listener that takes the ticket-category counts of the ticket folder; the list view
 * model hands them to the collection detail screen behind it.
 */
public interface TicketStatCallback {
}
