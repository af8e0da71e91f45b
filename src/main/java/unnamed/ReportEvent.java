package unnamed;

/**
 * An event that ReportManager2 hands to its reporter (AnalyticsEventForwarder); KeyEventUtils is
 * the one kind built for it.
 */
public interface ReportEvent {
}
