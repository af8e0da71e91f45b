package unnamed;

/**
 * Told whether an agreement signing went through.
 */
public interface AgreementSignResultCallback {
    void onResult(boolean success);
}
