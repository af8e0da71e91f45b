/*
 * Callbacks cover the session lifecycle (open, close, reconnect, over QoS spec), payloads received
 * as byte arrays by kind (message, bytes, stream, audio, video, command), send results keyed by an
 * id and code, and file transfer progress and completion. Each method receives the Session it
 * concerns, and only two of them return a value.
 */
package unnamed;

import java.util.List;

/**
 * Events of the sessions of one session name on the service bus. Every event has an empty
 * default, so a listener writes only those it handles.
 */
public interface SessionListener {
    /** A negative result refuses the session. */
    default int onSessionOpened(Session session) {
        // The default 0 is not negative, so a listener that does not override this keeps the
        // session.
        return 0;
    }

    default void onSessionClosed(Session session) {
    }

    default void onSessionOpenFailed(Session session, int error) {
    }

    default void onSessionReconnecting(Session session, int error) {
    }

    default void onSessionReconnectFailed(Session session, int error) {
    }

    default void onSessionReconnected(Session session) {
    }

    default void onSessionOverQosSpec(Session session) {
    }

    default void onAudioReceived(Session session, byte[] audio) {
    }

    default boolean onDataAvailable(Session session, int length) {
        // A listener that does not override this answers false.
        return false;
    }

    default void onStreamReceived(Session session, byte[] stream) {
    }

    default void onSendAudioResult(Session session, int id, int code) {
    }

    default void onSendVideoResult(Session session, int id, int code) {
    }

    default void onTransError(Session session, int errorCode) {
    }

    default void onSendStreamResult(Session session, int id, int code) {
    }

    /**
     * totalBytes comes before bytesSoFar here and in onSendFileProgress; swapping them in an
     * override inverts the progress.
     */
    default void onReceiveFileProgress(Session session, long totalBytes, long bytesSoFar) {
    }

    default void onSendCommandResult(Session session, int id, int code) {
    }

    default void onSendFileProgress(Session session, long totalBytes, long bytesSoFar) {
    }

    default void onSendBytesResult(Session session, int id, int code) {
    }

    default void onVideoReceived(Session session, byte[] video) {
    }

    /**
     * Overloaded by the id, path list and count form below; overriding one does not receive calls
     * made to the other.
     */
    default void onReceiveFileFinished(Session session, String[] files) {
    }

    default void onSingleFileReceiveFinished(Session session, int status, String fileName, int bytesId) {
    }

    default void onSendMessageResult(Session session, int id, int code) {
    }

    default void onMessageReceived(Session session, byte[] messageBody) {
    }

    default void onBytesReceived(Session session, byte[] bytes) {
    }

    default void onReceiveFileFinished(Session session, int id, List<String> srcPaths, int fileCount) {
    }

    /**
     * Overloaded by the count and file-name form below; each form must be overridden separately.
     */
    default void onSendFileFinished(Session session, int id, List<String> filePaths) {
    }

    default void onCommandReceived(Session session, byte[] commandBytes) {
    }

    default void onSendFileStart(Session session, String fileName, String filePath) {
    }

    default void onSendFileFinished(Session session, int fileCount, String fileName) {
    }

    default void onQoeEvent(Session session, String event) {
    }

    default void onNetworkDetect(Session session, String event) {
    }
}
