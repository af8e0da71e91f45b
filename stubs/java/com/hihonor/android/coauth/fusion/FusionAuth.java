package com.hihonor.android.coauth.fusion;

/**
 * Stand-in for the system's fused (PIN, face, fingerprint) authentication. The vendor's
 * authentication service is not available here, so every request starts and then finishes
 * unverified with RESULT_UNAVAILABLE: nothing is ever authenticated through this stand-in.
 */
public final class FusionAuth {
    public static final int RESULT_UNAVAILABLE = -1;
    private static final FusionAuth INSTANCE = new FusionAuth();

    private FusionAuth() {
    }

    public static FusionAuth getInstance() {
        return INSTANCE;
    }

    public void fusionAuth(FusionAuthContext context, FusionAuthCallback callback) {
        callback.onAuthStart(context);
        callback.onAuthFinish(context, RESULT_UNAVAILABLE);
    }

    /** The same request as fusionAuth. */
    public void execution(FusionAuthContext context, FusionAuthCallback callback) {
        fusionAuth(context, callback);
    }

    public interface FusionAuthCallback {
        default void onAuthStart(FusionAuthContext context) {
        }

        default void onAuthProcess(FusionAuthContext context, int progress) {
        }

        void onAuthFinish(FusionAuthContext context, int resultCode);
    }
}
