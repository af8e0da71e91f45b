package unnamed;

/**
 * Receives what changed in the agreements: the text of the user agreement's and of the privacy
 * statement's changes, or that there is none, or that it could not be had.
 */
public interface SignListener {
    void onSuccess(String userAgreementChanges, String privacyStatementChanges);

    void onEmpty();

    void onFailure();
}
