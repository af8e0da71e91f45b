package unnamed;

/**
 * An event that NetworkReportManager hands to its reporter (AnalyticsEventForwarder); KeyEventUtils is
 * the one kind built for it.
 */
public interface ReportEvent {
}
