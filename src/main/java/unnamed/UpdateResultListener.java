/*
 * Binder interface that receives an UpdateResultInfo when an update finishes.
 */
package unnamed;

import android.os.IInterface;

import com.hihonor.voiceengine.base.remote.UpdateResultInfo;

public interface UpdateResultListener extends IInterface {
    void updateResult(UpdateResultInfo updateResultInfo);
}
