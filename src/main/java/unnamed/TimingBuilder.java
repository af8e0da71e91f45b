package unnamed;

/**
 * Collects the durations of a call, in milliseconds, for a TimingSnapshot.
 */
public final class TimingBuilder {
    public long totalTime;
    public long queueWaitingTime;
    public long dnsTime;
    public long tcpTime;
    public long tlsTime;
    public long totalConnectionTime;
    public long clientProcessingTime;
    public long requestSendingTime;
    public long serverProcessingTime;
    public long responseReceivingTime;
    public long responseBodyParsingTime;
}
