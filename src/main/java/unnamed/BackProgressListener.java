/*
 * Callbacks for the stages of a back gesture; start and progress carry event info, while invoke
 * and cancel carry none.
 */
package unnamed;

public interface BackProgressListener {
    void onInvoked();

    void onStarted(BackEventInfo backEvent);

    void onProgress(BackEventInfo backEvent);

    void onCancelled();
}
