/*
 * Single-method callback that receives a ChangeNoticeResponse when the notice update succeeds.
 */
package unnamed;

import com.hihonor.privacy.ams.common.model.version.ChangeNoticeResponse;

/**
 * 版本协议更新结果回调
 *
 */
public interface ChangeNoticeCallback {
	void onSuccess(ChangeNoticeResponse response);
}
