package unnamed;

/**
 * Kinds of session bus events that NearbyInterface reports to the system event log.
 */
public enum NearbyReportEventType {
    /** A synchronous session open got no session within its wait. */
    OPENSESSION_TIMEOUT
}
