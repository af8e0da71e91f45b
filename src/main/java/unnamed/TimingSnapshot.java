/*
 * Copies each of a TimingBuilder's eleven durations into final fields at construction. The fields
 * are primitive longs, so later writes to the builder leave the snapshot as it was. toString
 * prints all eleven under short labels.
 */
package unnamed;

/**
 * The durations of one call, in milliseconds, as handed to a ReportEventListener.
 */
public final class TimingSnapshot {
    public final long totalTime;
    public final long queueWaitingTime;
    public final long dnsTime;
    public final long tcpTime;
    public final long tlsTime;
    public final long totalConnectionTime;
    public final long clientProcessingTime;
    public final long requestSendingTime;
    public final long serverProcessingTime;
    public final long responseReceivingTime;
    public final long responseBodyParsingTime;

    /**
     * The builder must not be null. Any duration the builder never set arrives here as 0.
     */
    public TimingSnapshot(TimingBuilder builder) {
        this.totalTime = builder.totalTime;
        this.queueWaitingTime = builder.queueWaitingTime;
        this.dnsTime = builder.dnsTime;
        this.tcpTime = builder.tcpTime;
        this.tlsTime = builder.tlsTime;
        this.totalConnectionTime = builder.totalConnectionTime;
        this.clientProcessingTime = builder.clientProcessingTime;
        this.requestSendingTime = builder.requestSendingTime;
        this.serverProcessingTime = builder.serverProcessingTime;
        this.responseReceivingTime = builder.responseReceivingTime;
        this.responseBodyParsingTime = builder.responseBodyParsingTime;
    }

    @Override
    public String toString() {
        // Labels follow the field order. For example, total=120 and dns=5 with every other field
        // at 0 prints as TimingSnapshot{total=120, queue=0, dns=5, tcp=0, ...}.
        return "TimingSnapshot{total=" + totalTime + ", queue=" + queueWaitingTime + ", dns=" + dnsTime
                + ", tcp=" + tcpTime + ", tls=" + tlsTime + ", connection=" + totalConnectionTime
                + ", client=" + clientProcessingTime + ", send=" + requestSendingTime + ", server="
                + serverProcessingTime + ", receive=" + responseReceivingTime + ", parse="
                + responseBodyParsingTime + '}';
    }
}
