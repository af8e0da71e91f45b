package unnamed;

/**
 * One session bus event for the system event log (HiViewEx.report): its kind, the error code, the
 * session it concerns and the trace id of the attempt; toString gives the logged line.
 */
public final class NearbyReportEvent {
    public NearbyReportEventType reportEventType;
    public int errorCode;
    public String sessionName;
    public long delayTime;
    public int sessionState;
    public String traceId;

    public void setReportEventType(NearbyReportEventType reportEventType) {
        this.reportEventType = reportEventType;
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    @Override
    public String toString() {
        return "NearbyReportEvent{type=" + reportEventType + ", errorCode=" + errorCode + ", sessionName="
                + sessionName + ", delayTime=" + delayTime + ", sessionState=" + sessionState + ", traceId="
                + traceId + "}";
    }
}
