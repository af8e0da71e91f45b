/*
 * Routes an auth response to one of three static handlers on CloudNlgAbilityImpl, chosen by the
 * kind fixed at construction. The callback passes each handler the same ability, result reference
 * and latch it was given. That lets the code that created them wait on the latch and then read
 * whatever the handler put in the reference.
 */
package unnamed;

import com.hihonor.intellianalytics.unifiedaccess.auth.IntelliAccessAuthCallback;
import com.hihonor.intellianalytics.unifiedaccess.auth.IntelligentAccessAuthResp;
import com.hihonor.intelligent.kit.ability.nlg.impl.CloudNlgAbilityImpl;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class CloudNlgAuthCallback implements IntelliAccessAuthCallback {
    public final int kind;
    public final CloudNlgAbilityImpl ability;
    public final AtomicReference resultRef;
    public final CountDownLatch latch;

    public CloudNlgAuthCallback(CloudNlgAbilityImpl ability, AtomicReference resultRef, CountDownLatch latch, int kind) {
        this.kind = kind;
        this.ability = ability;
        this.resultRef = resultRef;
        this.latch = latch;
    }

    @Override
    public final void onResult(IntelligentAccessAuthResp resp) {
        // Kind 0 picks the plain handler and kind 1 the retry handler. Every other value,
        // negatives included, goes to the fallback handler.
        switch (this.kind) {
            case 0:
                CloudNlgAbilityImpl.handleAuthResult(this.ability, this.resultRef, this.latch, resp);
                return;
            case 1:
                CloudNlgAbilityImpl.handleAuthResultWithRetry(this.ability, this.resultRef, this.latch, resp);
                return;
            default:
                CloudNlgAbilityImpl.handleAuthResultFallback(this.ability, this.resultRef, this.latch, resp);
                return;
        }
    }
}
