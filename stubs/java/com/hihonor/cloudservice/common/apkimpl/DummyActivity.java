// Stand-in for the HONOR ID cloud account SDK's DummyActivity (outside code, no registry serves it): the SDK's hidden
// activity that asks the system account manager to update an account's credentials. Sign-in itself is the account
// service's work and is not rebuilt here.
package com.hihonor.cloudservice.common.apkimpl;

import android.accounts.AccountManager;

public class DummyActivity extends android.app.Activity {
    public static final int REQUEST_CODE = 1;

    public AccountManager accountManager;
    public String credentialsType;
}
