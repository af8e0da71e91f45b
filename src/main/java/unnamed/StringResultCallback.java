/*
 * Callback with start, progress, error, cancel and success events carrying strings.
 */
package unnamed;

public interface StringResultCallback {
    void onError(String str, String str2);

    void onStart(String str);

    void onProgress(String str);

    void onCancel();

    void onSuccess(String str);
}
