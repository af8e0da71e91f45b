/*
 * Receives fusion-auth events, logs the start and progress events, and on finish turns the result
 * code into success or failure for an AuthResultCallback. Codes 0 and 10001 count as success, and
 * any other code is a failure. A failure also posts a task to the SmallWindowManager's main
 * handler before the failure is reported. When useMainThread is set, the outcome is posted to the
 * main looper as a runnable; otherwise the callback is called directly on the thread that
 * delivered onAuthFinish.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.hihonor.android.coauth.fusion.FusionAuth;
import com.hihonor.android.coauth.fusion.FusionAuthContext;

/**
 * Logs fusion-auth progress and forwards the final result to an AuthResultCallback, optionally through
 * the main looper.
 */
public final class FaceVerificationCallback implements FusionAuth.FusionAuthCallback {

    public final boolean useMainThread;
    public final AuthResultCallback callback;

    /**
     * Creates a new FaceVerificationCallback instance.
     *
     * @param callback the result callback to handle authentication results
     * @param useMainThread whether to execute callback on the main thread
     */
    public FaceVerificationCallback(AuthResultCallback callback, boolean useMainThread) {
        this.useMainThread = useMainThread;
        this.callback = callback;
    }

    @Override
    public void onAuthStart(FusionAuthContext context) {
        Logger4.info("FaceVerificationUtils", "onAuthStart ");
    }

    @Override
    public void onAuthProcess(FusionAuthContext context, int progress) {
        LogHelper.logWithCode(progress, "onAuthProcess ", "FaceVerificationUtils");
    }

    @Override
    public void onAuthFinish(FusionAuthContext context, int resultCode) {
        LogHelper.logWithCode(resultCode, "onAuthFinish ", "FaceVerificationUtils");

        AuthResultCallback callback = this.callback;
        boolean useMainThread = this.useMainThread;

        // Code 0 goes to the success branch at the end; among nonzero codes, only 10001 also
        // counts as success.
        if (resultCode != 0) {
            boolean isSuccess = 10001 == resultCode;
            if (isSuccess) {
                Logger4.info("FaceVerificationUtils", "Auth success!");
                if (useMainThread) {
                    // A new main-looper Handler posts a runnable built with the callback and 20,
                    // so nothing is reported on this thread and the runnable runs later on the
                    // main thread.
                    new Handler(Looper.getMainLooper()).post(new DeferredTaskRunner(callback, 20));
                } else {
                    callback.onSuccess();
                }
            } else {
                Logger4.info("FaceVerificationUtils", "Auth failed!");

                SmallWindowManager smallWindowManager = SmallWindowManager.INSTANCE;
                // A SmallWindowTask built with 2 is posted on every failure, whatever
                // useMainThread says.
                smallWindowManager.mainHandler.post(new SmallWindowTask(smallWindowManager, 2));

                if (useMainThread) {
                    // The failure code goes into the posted runnable together with 6 and the
                    // callback, so it is still available when the runnable runs on the main
                    // thread.
                    new Handler(Looper.getMainLooper()).post(new TaskRunnable4(resultCode, 6, callback));
                } else {
                    callback.onFail(resultCode);
                }
            }
        } else {
            // Code 0 follows the same steps as 10001.
            Logger4.info("FaceVerificationUtils", "Auth success!");
            if (useMainThread) {
                new Handler(Looper.getMainLooper()).post(new DeferredTaskRunner(callback, 20));
            } else {
                callback.onSuccess();
            }
        }
    }
}
