/*
 * Receives an ImRawDataResp result together with a boolean flag.
 */
package unnamed;

import com.hihonor.brain.profile.personalknowledge.pklearn.data.ImRawDataResp;

public interface RawDataCallback {

    /**
     * @param data 查询IM结果
     */
    void onDataReceived(ImRawDataResp data, boolean flag);
}
