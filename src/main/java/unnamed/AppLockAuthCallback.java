package unnamed;

import com.hihonor.collectcenter.view.main.AppLockTransitionActivity;

/**
 * Result of the unlock check that AppLockTransitionActivity starts: like the full-screen window's
 * check, a pass records the app lock as passed and a failure records it as not passed.
 */
public final class AppLockAuthCallback implements AuthResultCallback {
    public final AppLockTransitionActivity activity;

    public AppLockAuthCallback(AppLockTransitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        Logger4.info("AppLockTransitionActivity", "auth onSuccess()");
        FaceVerificationUtils.setAppLockEnabled(true);
    }

    @Override
    public void onFail(int errorCode) {
        Logger4.info("AppLockTransitionActivity", "auth onFail() code: " + errorCode);
        FaceVerificationUtils.setAppLockEnabled(false);
    }
}
