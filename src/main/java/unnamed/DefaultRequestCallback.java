/*
 * Default completion handler for a string-result request, where mode picks one of two cleanups. On
 * success or error, mode 0 removes the request's entry through removeLlmCallback. Any other mode
 * removes both the VQA callback and the VQA service intent under the same key. Both modes then
 * release the shared wake lock when shouldRelease is set. Cancel only releases the wake lock, and
 * start and progress do nothing.
 */
package unnamed;

public final class DefaultRequestCallback implements StringResultCallback {
    public final String requestKey;
    /**
     * When true, each of success, error and cancel releases the wake lock once; when false, the
     * lock is left untouched.
     */
    public final boolean shouldRelease;
    /**
     * 0 selects the LLM-handler cleanup and log tag; any other value selects the VQA-handler
     * cleanup and tag.
     */
    public final int mode;

    @Override
    public void onStart(String generatedUuid) {
        switch (this.mode) {
            case 0:
                break;
            default:
                break;
        }
    }

    public DefaultRequestCallback(String requestKey, boolean shouldRelease, int mode) {
        this.mode = mode;
        this.requestKey = requestKey;
        this.shouldRelease = shouldRelease;
    }

    @Override
    public void onSuccess(String jsonResponse) {
        switch (this.mode) {
            case 0:
                Logger4.info("LLMRequestHandler", "Default onSuccess");
                // Removal is by requestKey, so it must be the key the callback was stored under or
                // the entry stays in the manager.
                SummaryRequestManager.getInstance().removeLlmCallback(this.requestKey);
                if (this.shouldRelease) {
                    WakeLockManager.getInstance().release();
                }
                break;
            default:
                Logger4.info("VLMRequestHandler", "Default onSuccess");
                SummaryRequestManager manager = SummaryRequestManager.getInstance();
                String key = this.requestKey;
                manager.removeVqaCallback(key);
                // The same key clears the service intent too, so both VQA entries for this request
                // go together.
                SummaryRequestManager.getInstance().removeVqaServiceIntent(key);
                if (this.shouldRelease) {
                    WakeLockManager.getInstance().release();
                    break;
                }
                break;
        }
    }

    @Override
    public void onProgress(String jsonResponse) {
        switch (this.mode) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String requestId, String errorMessage) {
        switch (this.mode) {
            case 0:
                // Failure is logged as a warning with its reason, then cleanup matches the success
                // path exactly.
                Logger4.warn("LLMRequestHandler", "Default onFailure reason: " + errorMessage);
                SummaryRequestManager.getInstance().removeLlmCallback(this.requestKey);
                if (this.shouldRelease) {
                    WakeLockManager.getInstance().release();
                    break;
                }
                break;
            default:
                Logger4.warn("VLMRequestHandler", "Default onFailure reason: " + errorMessage);
                SummaryRequestManager manager = SummaryRequestManager.getInstance();
                String key = this.requestKey;
                manager.removeVqaCallback(key);
                SummaryRequestManager.getInstance().removeVqaServiceIntent(key);
                if (this.shouldRelease) {
                    WakeLockManager.getInstance().release();
                }
                break;
        }
    }

    @Override
    public void onCancel() {
        switch (this.mode) {
            case 0:
                if (this.shouldRelease) {
                    WakeLockManager.getInstance().release();
                    return;
                }
                return;
            default:
                if (this.shouldRelease) {
                    WakeLockManager.getInstance().release();
                    return;
                }
                return;
        }
    }

    private void ignoreReason(String reason) {
    }

    private void ignoreStatus(String status) {
    }

    private void ignoreDetail(String detail) {
    }

    private void ignoreMessage(String message) {
    }
}
