/*
 * Runs capsule actions for its SmallCollectController on the thread of the given Looper. Message
 * code 1 starts the delete animation with type DELETE_VIEW_GONE, code 3 calls slideBackToEdge on
 * the owner, and any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hihonor.uikit.hnfloatingcapsule.anim.CapsuleDeleteAnimatorManager;

public final class CapsuleHandler extends Handler {
    public final SmallCollectController owner;

    public CapsuleHandler(SmallCollectController owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                SmallCollectController.dispatchDeleteViewAnimator(owner,
                        CapsuleDeleteAnimatorManager.DeleteAnimatorType.DELETE_VIEW_GONE);
                break;
            case 3:
                owner.slideBackToEdge();
        }
    }
}
