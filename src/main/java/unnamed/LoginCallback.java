package unnamed;

import com.hihonor.honorid.core.helper.handler.ErrorStatus;

/**
 * Result of an account SDK login: the accounts signed in on the device with the index of the one
 * just logged in, or the error that ended the login.
 */
public interface LoginCallback {
    void onLogin(AccountInfo[] accounts, int index);

    void onError(ErrorStatus errorStatus);
}
