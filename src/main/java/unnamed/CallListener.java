/*
 * Callback that receives one AppResponseInfo through onCall.
 */
package unnamed;

public interface CallListener {
    void onCall(AppResponseInfo appResponseInfo);
}
