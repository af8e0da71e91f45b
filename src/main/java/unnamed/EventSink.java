/*
 * Receiver for a service-and-callback emission and for failure or success reports with a payload.
 */
package unnamed;

public interface EventSink {
    void emit(DownloadServiceProxy service, Object callback);
    void reportFailure(int code, String message, Object payload);
    void reportSuccess(Object payload);
}
