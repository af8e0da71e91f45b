package unnamed;

/**
 * The signed-in account as the account service reports it: its id, which bills and recorded
 * events are matched against, and its name.
 */
public final class AccountInfo {
    public final String accountId;
    public final String accountName;

    public AccountInfo(String accountId, String accountName) {
        this.accountId = accountId;
        this.accountName = accountName;
    }
}
