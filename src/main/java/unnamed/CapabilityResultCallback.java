/*
 * Reports an outcome either as a success string or as an error int plus a string.
 */
package unnamed;

public interface CapabilityResultCallback {
    void onSuccess(String str);

    void onError(int i, String str);
}
