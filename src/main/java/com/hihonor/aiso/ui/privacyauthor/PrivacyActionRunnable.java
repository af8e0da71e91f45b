/*
 * Carries a network event to the target: action 0 calls dispatchAvailable, and any other value
 * calls dispatchLost.
 */
package com.hihonor.aiso.ui.privacyauthor;

public final class PrivacyActionRunnable implements Runnable {
    public final int action;
    public final MagicVoiceAiSearchPrivacyActivity$2 target;

    public PrivacyActionRunnable(MagicVoiceAiSearchPrivacyActivity$2 target, int i) {
        this.action = i;
        this.target = target;
    }

    @Override
    public final void run() {
        int action = this.action;
        MagicVoiceAiSearchPrivacyActivity$2 target = this.target;
        // For example, action 1 and action -1 both reach the default branch and dispatch a loss.
        switch (action) {
            case 0:
                MagicVoiceAiSearchPrivacyActivity$2.dispatchAvailable(target);
                return;
            default:
                MagicVoiceAiSearchPrivacyActivity$2.dispatchLost(target);
                return;
        }
    }
}
