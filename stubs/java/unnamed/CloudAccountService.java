package unnamed;

/**
 * Stand-in for the cloud account (sign-in) service, which is not rebuilt: it holds the signed-in
 * account, and nobody is signed in until accountInfo is set.
 */
public final class CloudAccountService {
    public static final CloudAccountService instance = new CloudAccountService();

    public volatile AccountInfo accountInfo;

    /** The signed-in account, or null when nobody is signed in. */
    public AccountInfo getAccountInfo() {
        return accountInfo;
    }
}
