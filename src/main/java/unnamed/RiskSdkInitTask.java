/*
 * Runnable that starts the risk-control SDK through the ScasCheckClient singleton with the stored
 * config. It passes a RiskSdkInitCallback built from this task, which gives the callback access to
 * the initializer and the config.
 */
package unnamed;

import com.hihonor.rcmsdk.client.ScasCheckClient;
import com.hihonor.rcmsdk.domain.RiskConfig;

public final class RiskSdkInitTask implements Runnable {

    public final RiskControlInitializer initializer;

    public final RiskConfig riskConfig;

    public RiskSdkInitTask(RiskControlInitializer riskControlInitializer, RiskConfig riskConfig) {
        this.initializer = riskControlInitializer;
        this.riskConfig = riskConfig;
    }

    @Override
    public final void run() {
        ScasCheckClient scasCheckClient = ScasCheckClient.getInstance();
        RiskSdkInitCallback callback = new RiskSdkInitCallback(this);
        scasCheckClient.riskSdkInit(this.riskConfig, callback);
    }
}
