/*
 * Reports an outcome either as success with no data or as failure with an integer error code.
 */
package unnamed;

public interface AuthResultCallback {
    void onSuccess();

    void onFail(int errorCode);
}
