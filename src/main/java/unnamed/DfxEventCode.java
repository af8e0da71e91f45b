/*
 * Lists the event kinds, each with a fixed integer code that getDfxCode exposes.
 */
package unnamed;

public enum DfxEventCode {
    DISTRIBUTED_NET_SERVICE_RUNNING_FAILED(950000300),
    CONFILICT_INTERFACE_CALL(950000380),
    SECURITY_EXCEPTION_EVENTID(950000804),
    OPENSESSION_EVENT(906006041),
    OPENSESSION_TIMEOUT(991931130);

    /**
     * Set once, by the constructor.
     */
    private int dfxCode;

    private DfxEventCode(int dfxCode) {
        this.dfxCode = dfxCode;
    }

    public final int getDfxCode() {
        return dfxCode;
    }
}
