/*
 * Handles search input. dispatchDoOnNext records the latest text, and dispatchInputText either
 * shows an AI search authorization dialog or posts a search-card event to the presenter. The
 * dialog is limited by a quota kept in the collectcenter preferences: at most three shows, at
 * least 24 hours apart. Each permitted show raises the count and records the time. When the quota
 * refuses, the text goes straight to sendShowSearchCard.
 */
package unnamed;

import android.content.Context;

import com.hihonor.aiso.ui.common.aiswitch.YOYOAiSwitchManager;
import com.hihonor.aiso.ui.manager.PrivacyCallback;
import com.hihonor.aiso.ui.manager.UICardImpl;
import com.hihonor.aiso.ui.privacyauthor.dialog.AISearchAuthDialog;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.view.fullscreen.SearchActivity;

import java.util.HashMap;

public final class SearchAuthHelper {

    public CallbackObserver subscription;
    public final long debounceMillis = 2000;
    public final int retryLimit = 4;
    public final PublishSubject inputSubject = new PublishSubject();
    private static final String TAG = "RxSearchHelper";
    public final ShowListViewModel presenter;
    public final SearchActivity activity;
    /**
     * Created lazily on first use and shared by every instance.
     */
    public static UICardImpl uiCard;
    public String lastText = "";

    public SearchAuthHelper(SearchActivity activity, ShowListViewModel presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    // doOnNext 回调入口
    public static void dispatchDoOnNext(SearchAuthHelper helper, SearchQuery input) {
        helper.handleDoOnNext(input);
    }

    // 输入内容处理回调入口
    public static void dispatchInputText(SearchAuthHelper helper, SearchQuery input) {
        helper.handleInputText(input);
    }

    /**
     * Returns 1 once three shows are used and 2 within a day of the last show; otherwise it
     * records the show and returns 0. Example: count 1 with the last show 10 hours ago gives 2 and
     * writes nothing; 25 hours ago the count becomes 2, the time is updated, and it returns 0.
     */
    public static int consumePopupQuota() {
        Context context = CollectCenterApplication.baseInstance;
        int count = AppUtils2.getPrefInt(context, "collectcenter", "popup_count");
        long lastTime = AppUtils2.getPrefLong(context, "collectcenter", "popup_last_time");
        long now = System.currentTimeMillis();

        // 1. 检查是否已经达到最大次数
        if (count >= 3) {
            return 1;
        }

        // 2. 检查是否在冷却期内
        if (lastTime > 0 && (now - lastTime) < (24 * 60 * 60 * 1000L)) {
            //3.在冷却期
            return 2;
        }

        // 更新次数和时间并保存
        AppUtils2.putPrefInt(context, "collectcenter", "popup_count", count + 1);
        AppUtils2.putPrefLong(context, "collectcenter", "popup_last_time", now);

        // 3. 返回0表示允许弹出
        return 0;
    }

    /**
     * The quota is spent before the dialog is shown whenever consumePopupQuota returns 0. The two
     * AI switch values are only logged and do not affect the choice.
     */
    private void handleInputText(SearchQuery text) {
        Logger4.info(TAG, "observe: " + text);
        String text1 = text.text;
        try {
            int type = consumePopupQuota();
            Logger4.info(TAG, "showAuthDialog: " + type);
            Logger4.info(TAG, "handleInputText type: " + type);
            Logger4.info(TAG, "handleInputText text: " + text1);

            boolean isSearchVersionSupport = YOYOAiSwitchManager.INSTANCE.isSearchVersionSupport();
            boolean queryYoYoAISwitchStatus = YOYOAiSwitchManager.INSTANCE.queryYoYoAISwitchStatus();

            Logger4.info(TAG, "handleInputText isSearchVersionSupport: " + isSearchVersionSupport);
            Logger4.info(TAG, "handleInputText queryYoYoAISwitchStatus: " + queryYoYoAISwitchStatus);

            if (type == 0) {
                AISearchAuthDialog aiSearchAuthDialog = new AISearchAuthDialog(activity);
                aiSearchAuthDialog.setPrivacyPopupCallback(new AuthPopupCallback(this, text1));
                aiSearchAuthDialog.show();
            } else {
                sendShowSearchCard(text1);
            }
        } catch (SecurityException | NullPointerException e) {
            Logger4.error(TAG, "handleInputText error: ", e.getMessage());
        }
    }

    private void handleDoOnNext(SearchQuery text) {
        Logger4.info(TAG, "doOnNext: " + text.text);
        lastText = text.text;
    }

    @Deprecated
    private void showAuthDialog(Context context) {
        int type = consumePopupQuota();
        Logger4.info(TAG, "showAuthDialog: " + type);
        if (type == 0) {
            if (uiCard == null) {
                uiCard = new UICardImpl();
            }
            uiCard.showPersonalSearchDialog(context, new PrivacyCallback() {
                @Override
                public void onPositiveClicked(boolean isAuthorized) {
                    Logger4.info(TAG, "onPositiveClicked isOpen: " + isAuthorized);
                }

                @Override
                public void onNegativeClicked() {
                    Logger4.info(TAG, "onNegativeClicked: ");
                }
            });
        }
    }

    /**
     * Emits a map with a fixed status of 100 and the raw text on the presenter's resultHolder (SearchStatusObserver shows the card).
     */
    public final void sendShowSearchCard(String text) {
        Logger4.info(TAG, "sendShowSearchCardEvent: ");
        HashMap<String, Object> map = new HashMap<>();
        map.put("status", 100);
        map.put("text", text);
        presenter.resultHolder.postValue(map);
    }
}
