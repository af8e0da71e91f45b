// Out of the build (pom-excluded): members of CollectDispatcher that nothing reaches, moved here
// unchanged. No CollectDispatcher is set as a bubble-dismiss or screenshot listener (those
// listeners are lambdas), and test (the AudioUtils voice-result filter, type 8) is used only from
// CallbackDispatcherLibraryCopies; CollectDispatcher no longer implements those interfaces.
package unnamed;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.gesturecollect.animation.CollectAnimationManager;
import com.hihonor.uikit.hnbubble.widget.HnBubblePop;

abstract class CollectDispatcherUnreached {
    public int type; // CollectDispatcher.type

    /**
     * The guide pop is dismissed only if it still exists and is showing. The shown flag is then
     * stored and the static reference cleared, so the pop is not kept alive.
     */
    public void onDismissed() {
        HnBubblePop pop = ViewUtils2.editGuidePop;
        if (pop != null && pop.isShowing()) {
            ViewUtils2.editGuidePop.dismiss();
        }
        AppUtils2.putPrefBoolean(CollectCenterApplication.baseInstance, "collectcenter", "is_showed_edit_guide_pop", true);
        ViewUtils2.editGuidePop = null;
    }

    public void screenshotAnimationEnd() {
        CollectAnimationManager.sendAnimationMessage();
    }

    /**
     * Every type passes exactly the beans marked success; types other than 8 also log each bean.
     */
    public boolean test(Object obj) {
        int i = this.type;
        AudioResultBean voiceCallBackBean = (AudioResultBean) obj;
        switch (i) {
            case 8:
                return voiceCallBackBean.success;
            default:
                Logger4.error("AudioUtils", "filter: " + voiceCallBackBean);
                return voiceCallBackBean.success;
        }
    }
}
