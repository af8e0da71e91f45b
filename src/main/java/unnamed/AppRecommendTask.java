/*
 * Runnable that defers one of two static AppRecommendProxy actions to whichever thread runs it,
 * chosen by the action code given at construction.
 */
package unnamed;

import com.hihonor.searchservice.appreco.client.AppRecommendProxy;

public final class AppRecommendTask implements Runnable {
    public final AppRecommendProxy proxy;
    public final int action;

    public AppRecommendTask(AppRecommendProxy proxy, int action) {
        this.action = action;
        this.proxy = proxy;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                AppRecommendProxy.runAction(this.proxy);
                break;
            // Every code other than 0 falls through to runDefaultAction, so 1, 2 or a negative
            // code all behave alike.
            default:
                AppRecommendProxy.runDefaultAction(this.proxy);
                break;
        }
    }
}
