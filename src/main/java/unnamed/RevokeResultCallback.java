package unnamed;

/**
 * Told whether withdrawing the visitor's agreements went through.
 */
public interface RevokeResultCallback {
    void onResult(boolean success);
}
