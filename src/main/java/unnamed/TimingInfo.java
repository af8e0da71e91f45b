package unnamed;

/**
 * The durations of one call in milliseconds, 0 when a phase did not happen: the whole call, the
 * wait before DNS or connecting, DNS, TCP, TLS, the whole connection, the client's processing
 * before the request, sending the request, the server's processing, receiving the response
 * headers and body, and the rest until the call ended.
 */
public final class TimingInfo {
    public long totalDuration;
    public long leadDuration;
    public long phaseTwoDuration;
    public long phaseOneLeadDuration;
    public long phaseThreeDuration;
    public long phaseOneDuration;
    public long phaseFourWaitDuration;
    public long phaseFourDuration;
    public long phaseFiveWaitDuration;
    public long phaseFiveDuration;
    public long tailDuration;
}
