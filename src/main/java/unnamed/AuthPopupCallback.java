/*
 * Handles the two buttons of a search authorization dialog. Each button stores the user's choice
 * as a boolean under key_aiso_is_auth in the collectcenter preferences, then asks the shared
 * helper to show the search card for the calling package. The positive path first checks the AI
 * search switch and turns it on through the helper's activity when it is off. Errors from that
 * step are logged and do not block the preference write or the card request.
 */
package unnamed;

import android.os.RemoteException;

import com.hihonor.collectcenter.CollectCenterApplication;

import com.hihonor.aiso.ui.common.aiswitch.YOYOAiSwitchManager;
import com.hihonor.aiso.ui.privacyauthor.dialog.AISearchAuthDialog;

/**
 * 搜索授权弹窗回调
 */
public final class AuthPopupCallback implements AISearchAuthDialog.IPrivacyPopupCallback {

    public final SearchAuthHelper helper;
    public final String callerPackage;

    public AuthPopupCallback(SearchAuthHelper searchAuthHelper, String callerPackage) {
        this.helper = searchAuthHelper;
        this.callerPackage = callerPackage;
    }

    @Override
    public final void onNegativeClicked() {
        // Declining still leads to the search card below; only the stored flag differs from the
        // positive path.
        AppUtils2.putPrefBoolean(CollectCenterApplication.baseInstance, "collectcenter", "key_aiso_is_auth", false);
        this.helper.sendShowSearchCard(this.callerPackage);
    }

    @Override
    public final void onPositiveClicked() {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            YOYOAiSwitchManager manager = YOYOAiSwitchManager.INSTANCE;
            // An unsupported version is only logged; the switch query below runs regardless.
            if (!manager.isSearchVersionSupport()) {
                Logger4.log("RxSearchHelper", "Search version not support");
            }
            if (!manager.queryYoYoAISwitchStatus()) {
                Logger4.log("RxSearchHelper", "YOYO AI search switch not turned on");
                SearchAuthHelper searchAuthHelper = this.helper;
                searchAuthHelper.getClass();
                manager.setAISearchStatus(searchAuthHelper.activity, true);
            }
        } catch (NullPointerException | SecurityException | RemoteException e) {
            MessageFormats.logErrorMessage(e, new StringBuilder("onPositiveClicked error: "), "RxSearchHelper");
        }
        // Runs after the try block whatever it caught, so a failed switch query still records
        // consent as true.
        AppUtils2.putPrefBoolean(CollectCenterApplication.baseInstance, "collectcenter", "key_aiso_is_auth", true);
        this.helper.sendShowSearchCard(this.callerPackage);
    }
}
