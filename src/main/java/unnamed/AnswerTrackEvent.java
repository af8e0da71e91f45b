package unnamed;

import java.util.LinkedHashMap;

/**
 * What the completion track of one local ask reports: its request and session, when it started
 * (elapsedRealtime), its result code ("0" is success), the error code and text of a failure and
 * the request's own parameters.
 */
public final class AnswerTrackEvent {
    public final String requestId;
    public final String sessionId;
    public final long startTime;
    public final String resultCode;
    public final String errorCode;
    public final String errorInfo;
    public final LinkedHashMap inParam;

    public AnswerTrackEvent(String requestId, String sessionId, long startTime, String resultCode,
            String errorCode, String errorInfo, LinkedHashMap inParam) {
        this.requestId = requestId;
        this.sessionId = sessionId;
        this.startTime = startTime;
        this.resultCode = resultCode;
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.inParam = inParam;
    }
}
