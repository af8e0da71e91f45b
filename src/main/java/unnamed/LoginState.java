package unnamed;

/**
 * The account login state read from the system setting (CloudAccountHelper.isLogin).
 */
public final class LoginState {
    public boolean loggedIn;
}
