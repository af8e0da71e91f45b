/*
 * Runnable that asks AccountManager to update the credentials of one account. The DummyActivity is
 * passed as the activity for any prompt, and a CredentialsCallback carries the auth token type and
 * the failure-notification flag.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Bundle;

import com.hihonor.cloudservice.common.apkimpl.DummyActivity;

public final class UpdateCredentialsTask implements Runnable {
    public final DummyActivity activity;
    public final Account account;
    public final String authTokenType;
    public final Bundle options;
    public final boolean notifyAuthFailure;

    public UpdateCredentialsTask(DummyActivity dummyActivity, Account account, Bundle bundle, String str, boolean notifyAuthFailure) {
        this.activity = dummyActivity;
        this.account = account;
        this.options = bundle;
        this.authTokenType = str;
        this.notifyAuthFailure = notifyAuthFailure;
    }

    @Override
    public final void run() {
        int requestCode = DummyActivity.REQUEST_CODE;
        DummyActivity dummyActivity = this.activity;
        // The activity's AccountManager is created on the first run and kept on the activity, so
        // later tasks reuse it.
        if (dummyActivity.accountManager == null) {
            dummyActivity.accountManager = AccountManager.get(dummyActivity);
        }
        // credentialsType is read from the activity, not from this task. The null handler means
        // AccountManager delivers the callback on the main thread.
        dummyActivity.accountManager.updateCredentials(this.account, dummyActivity.credentialsType, this.options, dummyActivity, new CredentialsCallback(dummyActivity, this.authTokenType, this.notifyAuthFailure), null);
    }
}
