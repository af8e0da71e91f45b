package unnamed;

import java.util.List;
import java.util.function.Consumer;

/**
 * Submits one batch of device-app switch states; result[0] turns false at the first batch that
 * fails, and later batches are not sent.
 */
public final class SwitchBatchSubmitter implements Consumer {
    public final boolean[] result;
    public final String userId;
    public final long operateTime;

    public SwitchBatchSubmitter(boolean[] result, String userId, long operateTime) {
        this.result = result;
        this.userId = userId;
        this.operateTime = operateTime;
    }

    @Override
    public void accept(Object batch) {
        if (this.result[0]) {
            this.result[0] = CloudClientUtil.submitDeviceAppSwitchState(this.operateTime, this.userId, (List) batch);
        }
    }
}
