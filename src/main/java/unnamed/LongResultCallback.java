/*
 * Callback that receives a single Long result through onSuccess.
 */
package unnamed;

public interface LongResultCallback {
    void onSuccess(Long l);
}
