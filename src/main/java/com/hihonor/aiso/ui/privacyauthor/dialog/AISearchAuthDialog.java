/*
 * Builds and shows a consent dialog for an AI search service. Its body is a one-row list that
 * describes the service and holds three tappable links, and it reports exposure and each button or
 * link tap through ReportPresenter. show() first closes any earlier dialog, then rebuilds the row
 * data and a fresh adapter, creates the AlertDialog and subscribes mObserver to the
 * "crossSwitchStatus" EventBus channel. dismiss() closes the dialog and removes that subscription.
 * A true value on the channel marks the AI search row open, and the latest value is passed to the
 * expansion page.
 */
package com.hihonor.aiso.ui.privacyauthor.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hihonor.aiso.ui.R;
import com.hihonor.aiso.ui.privacyauthor.ExpansionActivity;
import com.hihonor.aiso.ui.privacyauthor.MagicVoiceAiSearchPrivacyActivity;
import com.hihonor.aiso.ui.privacyauthor.MagicVoiceAiUserAgreementActivity;
import com.hihonor.aiso.ui.privacyauthor.adapter.AISearchAuthDialogAdapter;
import com.hihonor.aiso.ui.privacyauthor.bean.AISearchAuthBaseBean;
import com.hihonor.aiso.ui.privacyauthor.bean.SwitchItemBean;
import com.hihonor.aiso.ui.privacyauthor.bean.SwitchType;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import unnamed.AppLogger;
import unnamed.EventBus;
import unnamed.ReportPresenter;
import unnamed.LiveDataResultCallback;

/**
 * AI 搜索授权弹窗
 *
 */
public class AISearchAuthDialog {
    /**
     * These keys select a report in dialogReport. The three link keys are the ones passed by
     * jumpToPrivacy, jumpToAgreement and jumpToExtends.
     */
    private static final String EXPOSURE_TYPE = "exposure";
    private static final String CLICK_TYPE_CANCEL = "cancel";
    private static final String CLICK_TYPE_AGREE = "agree";
    private static final String CLICK_TYPE_LINK_PRIVACY = "link-yoyo-ai-privacy";
    private static final String CLICK_TYPE_LINK_USER = "link-yoyo-ai-user";
    private static final String CLICK_TYPE_LINK_EXTEND = "link-extend-service";
    private static final String TAG = "AISearchAuthDialog";
    private final Context context;
    private Dialog mDialog;
    private DialogInterface.OnDismissListener onDismissListener;

    /**
     * Holds the last value seen on the crossSwitchStatus channel. It starts as true, so the
     * expansion page receives true if no event has arrived yet.
     */
    private boolean crossDeviceAISearchStatus = true;

    private AISearchAuthDialogAdapter authDialogAdapter;
    private List<AISearchAuthBaseBean> switchItemBeans;
    private IPrivacyPopupCallback mClickCallback;

    /**
     * A single stored instance, so that the observer removed in dismiss() is the same object that
     * show() registered.
     */
    private final LiveDataResultCallback<Boolean> mObserver = this::onCrossSwitchChanged;

    public AISearchAuthDialog(Context context) {
        this.context = context;
    }

    /**
     * Maps an action key to a report. Exposure uses its own event id, and every click shares a
     * second id, told apart by buttonType. switchStatus is "1" only for agree and "0" for every
     * other click. An unknown key reports nothing.
     */
    private void dialogReport(String str) {
        switch (str) {
            case EXPOSURE_TYPE: {
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                params.put("pageName", "ai_auth_dialog");
                params.put("dialogType", "authorType");
                ReportPresenter.instance.report("8814201060001", params);
                break;
            }
            case CLICK_TYPE_CANCEL: {
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                params.put("pageName", "ai_auth_dialog");
                params.put("dialogType", "authorType");
                params.put("buttonType", CLICK_TYPE_CANCEL);
                params.put("switchStatus", "0");
                ReportPresenter.instance.report("8814201060002", params);
                break;
            }
            case CLICK_TYPE_AGREE: {
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                params.put("pageName", "ai_auth_dialog");
                params.put("dialogType", "authorType");
                params.put("buttonType", "agree");
                params.put("switchStatus", "1");
                ReportPresenter.instance.report("8814201060002", params);
                break;
            }
            case CLICK_TYPE_LINK_PRIVACY: {
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                params.put("pageName", "ai_auth_dialog");
                params.put("dialogType", "authorType");
                params.put("buttonType", "privacy");
                params.put("switchStatus", "0");
                ReportPresenter.instance.report("8814201060002", params);
                break;
            }
            case CLICK_TYPE_LINK_USER: {
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                params.put("pageName", "ai_auth_dialog");
                params.put("dialogType", "authorType");
                params.put("buttonType", "userAgreement");
                params.put("switchStatus", "0");
                ReportPresenter.instance.report("8814201060002", params);
                break;
            }
            case CLICK_TYPE_LINK_EXTEND: {
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                params.put("pageName", "ai_auth_dialog");
                params.put("dialogType", "authorType");
                params.put("buttonType", "expansion");
                params.put("switchStatus", "0");
                ReportPresenter.instance.report("8814201060002", params);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Created anew for each show() call and reused until the next; it holds the list that
     * switchItemBeans referred to when it was created.
     */
    private AISearchAuthDialogAdapter getAiSearchAuthDialogAdapter() {
        if (authDialogAdapter == null) {
            authDialogAdapter = new AISearchAuthDialogAdapter(switchItemBeans);
        }
        return authDialogAdapter;
    }

    /**
     * Substitutes the expansion, user agreement and privacy link texts into the format string as
     * its three arguments. It then finds each text in the result and makes it clickable, so a link
     * text missing from the formatted string stays plain.
     */
    private SpannableString getAiSearchSwitchDesc() {
        String formatText = context.getString(R.string.aiso_yoyo_search_desc);
        String extendsText = context.getString(R.string.ai_yoyo_extends_introduce);
        String userAgreementText = context.getString(R.string.yoyo_ai_search_user_agreement);
        String privacyText = context.getString(R.string.yoyo_ai_search_privacy_statement);
        String desc = String.format(Locale.ROOT, formatText, extendsText, userAgreementText, privacyText);
        SpannableString ss = new SpannableString(desc);
        // The anonymous span is wrapped here and wrapped again inside setClickableSpan. The outer
        // wrapper's updateDrawState sets the final look, while the click passes down through both
        // wrappers to the jump method.
        setClickableSpan(ss, desc, extendsText, getClickableSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                jumpToExtends();
            }
        }));
        setClickableSpan(ss, desc, userAgreementText, getClickableSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                jumpToAgreement();
            }
        }));
        setClickableSpan(ss, desc, privacyText, getClickableSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                jumpToPrivacy();
            }
        }));
        return ss;
    }

    /**
     * Returns a list with one AI_SEARCH row whose switch is hidden. onCrossSwitchChanged later
     * finds this row by its type and marks it open.
     */
    private List<AISearchAuthBaseBean> getAuthFloorData() {
        SwitchItemBean switchItemBean = new SwitchItemBean();
        switchItemBean.setSubTitle(context.getString(R.string.aiso_yoyo_search_sub_title));
        String topDesc = context.getString(R.string.aiso_yoyo_search_top_desc);
        SpannableString topDescSpannableString = new SpannableString(topDesc);
        switchItemBean.setFirstDesc(topDescSpannableString);
        switchItemBean.setDesc(getAiSearchSwitchDesc());
        switchItemBean.setType(SwitchType.AI_SEARCH);
        switchItemBean.setShowSwitch(Boolean.FALSE);
        ArrayList<AISearchAuthBaseBean> dataList = new ArrayList<>();
        dataList.add(switchItemBean);
        return dataList;
    }

    @NonNull
    private ClickableSpan getClickableSpan(ClickableSpan clickableSpan) {
        // Returns a span that hands each click to the given span unchanged. It draws the text in
        // the functional blue colour with a medium typeface, and with no bold or underline.
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                clickableSpan.onClick(view);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super applies the default link colour and underline first, and the lines below
                // then override them.
                super.updateDrawState(ds);
                ds.setFakeBoldText(false);
                ds.setUnderlineText(false);
                ds.setColor(context.getColor(com.hihonor.uikit.hwresources.R.color.magic_functional_blue));
                ds.setTypeface(Typeface.create("HwChinese-medium", Typeface.NORMAL));
            }
        };
    }

    /**
     * Relies on show() having set switchItemBeans and cleared authDialogAdapter first, so the
     * adapter built here is backed by the new row list.
     */
    private View getCustomView(Context context) {
        View view = View.inflate(context, R.layout.dialog_ai_search_auth_content, null);
        HwRecyclerView hwRecyView = view.findViewById(R.id.rv_content);
        hwRecyView.setLayoutManager(new LinearLayoutManager(context));
        hwRecyView.setAdapter(getAiSearchAuthDialogAdapter());

        return view;
    }

    private void jumpToAgreement() {
        Intent intent = new Intent(context, MagicVoiceAiUserAgreementActivity.class);
        startActivity(context, intent);
        dialogReport(CLICK_TYPE_LINK_USER);
    }

    private void jumpToExtends() {
        Intent intent = new Intent(context, ExpansionActivity.class);
        // Passes the latest cross-device value, or the initial true if none has arrived, to the
        // expansion page.
        intent.putExtra("crossSwitchStatus", crossDeviceAISearchStatus);
        startActivity(context, intent);
        dialogReport(CLICK_TYPE_LINK_EXTEND);
    }

    private void jumpToPrivacy() {
        Intent intent = new Intent(context, MagicVoiceAiSearchPrivacyActivity.class);
        startActivity(context, intent);
        dialogReport(CLICK_TYPE_LINK_PRIVACY);
    }

    /**
     * Only a row of type AI_SEARCH is changed, and any other row keeps its open state.
     */
    private static void enableAiSearchSwitch(AISearchAuthBaseBean e) {
        if (e.getType() == SwitchType.AI_SEARCH) {
            e.setOpen(Boolean.TRUE);
        }
    }

    /**
     * A true value marks the AI search row open and refreshes the list. A false value is only
     * stored: an already open row is not closed again, and only jumpToExtends sees the false.
     */
    private void onCrossSwitchChanged(Boolean isEnable) {
        crossDeviceAISearchStatus = isEnable;
        if (crossDeviceAISearchStatus) {
            switchItemBeans.forEach(AISearchAuthDialog::enableAiSearchSwitch);
            getAiSearchAuthDialogAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Bound as the positive button handler in show(). The callback, when set, runs before the
     * agree report; with no callback only the report is sent.
     */
    private void onAgreeClicked(DialogInterface dialogInterface, int i) {
        if (mClickCallback != null) {
            mClickCallback.onPositiveClicked();
        }
        dialogReport(CLICK_TYPE_AGREE);
    }

    /**
     * Bound as the negative button handler in show(). It mirrors onAgreeClicked for the cancel
     * report.
     */
    private void onCancelClicked(DialogInterface dialogInterface, int i) {
        if (mClickCallback != null) {
            mClickCallback.onNegativeClicked();
        }
        dialogReport(CLICK_TYPE_CANCEL);
    }

    /**
     * 创建 text 样式
     */
    private void setClickableSpan(SpannableString ss, String content, String targetContent, ClickableSpan clickableSpan) {
        // Only the first occurrence is styled. For example, a link text of length 4 found at index
        // 10 gets a span over 10 to 14. With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the span's
        // end is also covered.
        int k = content.indexOf(targetContent);
        if (k >= 0) {
            ss.setSpan(getClickableSpan(clickableSpan), k, k + targetContent.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    /**
     * A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity, so the flag is
     * added only in that branch. In both branches a missing target activity is logged and not
     * rethrown.
     */
    public static void startActivity(Context context, Intent intent) {
        if (context instanceof Activity) {
            // Activity类型直接启动
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                AppLogger.error(TAG, " not found activity", null);
            }
        } else {
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                AppLogger.error(TAG, " not found activity", null);
            }
        }
    }

    /**
     * This also works when nothing has been shown yet. The observer removal runs whether or not a
     * dialog exists.
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        EventBus.get(Boolean.class, "crossSwitchStatus").removeObserver(mObserver);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void setPrivacyPopupCallback(IPrivacyPopupCallback callback) {
        mClickCallback = callback;
    }

    /**
     * Calling dismiss() first closes any dialog from an earlier show() and drops its subscription,
     * so the observer is not registered twice.
     */
    public void show() {
        dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context, 33948078);
        switchItemBeans = getAuthFloorData();
        // Cleared so that getCustomView builds a new adapter over the list just created, not the
        // previous one.
        authDialogAdapter = null;
        builder.setTitle(context.getString(R.string.yoyo_ai_search_service_title));
        builder.setView(getCustomView(context));
        // Both buttons go through the handlers above, which call the optional callback and then
        // report the tap.
        AlertDialog.Builder alertDialogBuilder = builder.setPositiveButton(context.getResources().getString(R.string.voice_agree),
                        this::onAgreeClicked)
                .setNegativeButton(context.getResources().getString(R.string.voice_reject),
                        this::onCancelClicked);
        mDialog = alertDialogBuilder.create();
        if (mDialog != null) {
            mDialog.show();
            // The caller's listener is attached to the new dialog here, so it covers a close by a
            // button tap as well as one from dismiss().
            mDialog.setOnDismissListener(onDismissListener);
        }
        // Subscribed after the dialog is up. The subscription stays until dismiss() on this class
        // removes it.
        EventBus.get(Boolean.class, "crossSwitchStatus").observe(mObserver);
        dialogReport(EXPOSURE_TYPE);
    }

    /**
     * Set through setPrivacyPopupCallback. It receives agree and reject taps, each before the
     * matching report is sent.
     */
    public interface IPrivacyPopupCallback {
        void onPositiveClicked();

        void onNegativeClicked();
    }
}
