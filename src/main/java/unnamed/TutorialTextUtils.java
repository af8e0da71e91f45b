/*
 * Helpers for the collection settings screens. They build summary text whose trailing "learn more"
 * part is a medium-font clickable link. They read and write the file auto-collect switch through a
 * content-provider call, and read a package meta-data flag and a system setting. They also fill a
 * title and summary text-view pair by setting type. Provider and package lookups catch their
 * errors and fall back to a default instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.TypefaceSpan;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

public abstract class TutorialTextUtils {

    public static final SizedHashMap clipboardCountOptions = new SizedHashMap();

    static {
        // The clipboard collect-count key maps to four allowed values.
        clipboardCountOptions.put("collect_key_clip_board_collect_count", new int[]{5, 10, 20, 50});
    }

    public static final Uri fileSwitchUri = Uri.parse("content://com.hihonor.filemanagercenter.fileInfoProvider/table_file_switch");

    public static SpannableString buildLinkSpannable(CollectCenterApplication app, String template, String code) {
        String learnMore = app.getString(StringResources2.learn_more);
        // The learn-more text is appended after a space unless the template has a %s placeholder,
        // which it then fills. For example, "Save pages. %s" becomes "Save pages. Learn more",
        // with the spans starting at "Learn more".
        String linkText = MiscUtils2.joinThree(template, " ", learnMore);
        if (template.contains("%s")) {
            linkText = String.format(template, learnMore);
        }
        LearnMoreSpan clickableSpan = new LearnMoreSpan();
        clickableSpan.context = app;
        clickableSpan.linkCode = code;
        // indexOf finds the first occurrence, so if the template already contains the learn-more
        // text earlier, the spans start at that earlier spot.
        int startIndex = linkText.indexOf(learnMore);
        SpannableString spannable = new SpannableString(linkText);
        // Both spans run to the end of the whole text, so any template text after a %s placeholder
        // is also medium-font and clickable.
        spannable.setSpan(new TypefaceSpan(app.getResources().getString(R.string.magic_text_font_family_medium)), startIndex, linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(clickableSpan, startIndex, linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static void setFileAutoCollect(FragmentActivity activity, boolean enabled) {
        Bundle extra = new Bundle();
        extra.putBoolean("file_switch", enabled);
        try {
            // If the call fails, for example because the provider is absent, the error is logged
            // and the change is dropped without notifying the caller.
            activity.getContentResolver().call(fileSwitchUri, "setFileSwitch", null, extra);
        } catch (Exception e) {
            Logger4.error("CollectSettingInfoUtils", "changFileAutoCollect error");
        }
    }

    public static boolean getFileAutoCollectSwitch(FragmentActivity activity) {
        // A null activity, a null result bundle or a failed call all report the switch as on. Only
        // a bundle whose file_switch is false or missing returns false.
        if (activity == null) {
            return true;
        }
        try {
            Bundle result = activity.getContentResolver().call(fileSwitchUri, "getFileSwitch", null, null);
            return result == null || result.getBoolean("file_switch");
        } catch (Exception e) {
            Logger4.error("CollectSettingInfoUtils", "getFileAutoCollectSwitch Exception");
            return true;
        }
    }

    public static boolean isPicSaveSettingSupported(Context context, String packageName, String configKey) {
        if (context == null) {
            return false;
        }
        // flag stays 0 when the package is not found or the key is absent, so those cases return
        // false. Any nonzero int meta-data value counts as supported.
        int flag = 0;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if (info == null) {
                return false;
            }
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.containsKey(configKey)) {
                flag = metaData.getInt(configKey);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger4.error("CollectSettingInfoUtils", "getIsSupportPicSaveSetting NameNotFoundException.");
        }
        return flag != 0;
    }

    public static boolean isPermanentBarEnabled(Context context) {
        // -1 is returned when the setting is missing, so only a stored 1 counts as enabled.
        return Settings.System.getInt(context.getContentResolver(), "collect_center_permanent_bar", -1) == 1;
    }

    public static void setSettingText(HwTextView rightText, HwTextView leftText, int type) {
        StringHelpers.logWithInt(type, " setViewText mtype is  = ", "CollectSettingInfoUtils");
        if (rightText == null) {
            Logger4.error("CollectSettingInfoUtils", "sumText is null");
            return;
        }
        if (leftText == null) {
            Logger4.error("CollectSettingInfoUtils", "titleText is null");
            return;
        }
        // All text resources are resolved through the application instance, not the views' own
        // contexts.
        CollectCenterApplication app = CollectCenterApplication.instance;
        // Types 1, 2, 4, 7, 12, 21 and 24 set plain texts. Types 6, 9, 13 and 23 set a learn-more
        // link and enable LinkMovementMethod so taps reach the clickable span. Types 14, 15 and 22
        // enable link movement but set plain string text.
        if (type != 1) {
            if (type != 2) {
                if (type != 4) {
                    // Types 9 and 23 show identical texts and the same link code.
                    if (type == 9 || type == 23) {
                        rightText.setText(buildLinkSpannable(app, app.getResources().getString(StringResources2.settings_content_collection_space_upgrade), "SF-10104442_f063"));
                        rightText.setMovementMethod(new LinkMovementMethod());
                        leftText.setText(StringResources2.settings_title_collection_space_upgrade);
                        return;
                    }
                    if (type == 6) {
                        rightText.setText(buildLinkSpannable(app, app.getResources().getString(StringResources2.settings_lottie_summary_devices_sharing_period), "SF-10104442_f066"));
                        rightText.setMovementMethod(new LinkMovementMethod());
                        leftText.setText(StringResources2.settings_title_devices_sharing);
                        return;
                    } else if (type == 7) {
                        rightText.setText(StringResources2.settings_summary_clipboard);
                        leftText.setText(StringResources2.clipboard);
                        return;
                    } else {
                        switch (type) {
                            case 12:
                                rightText.setText(StringResources2.settings_item_content_auto_collect);
                                leftText.setText(StringResources2.settings_item_title_auto_collect);
                                return;
                            case 13:
                                // Only the summary string depends on this check; both branches
                                // share the link code and title.
                                if (CommonUtils3.isMagicKeySupported()) {
                                    rightText.setText(buildLinkSpannable(app, app.getResources().getString(StringResources2.settings_content_ai_key), "SF-10104442_f065"));
                                } else {
                                    rightText.setText(buildLinkSpannable(app, app.getResources().getString(StringResources2.settings_content_no_ai_key), "SF-10104442_f065"));
                                }
                                rightText.setMovementMethod(new LinkMovementMethod());
                                leftText.setText(StringResources2.quick_recording);
                                return;
                            case 14:
                                rightText.setText(app.getResources().getString(StringResources2.settings_content_smart_tube));
                                rightText.setMovementMethod(new LinkMovementMethod());
                                leftText.setText(StringResources2.settings_title_smart_tube);
                                return;
                            case 15:
                                rightText.setText(app.getResources().getString(StringResources2.settings_content_lightning_crossbow));
                                rightText.setMovementMethod(new LinkMovementMethod());
                                leftText.setText(StringResources2.settings_title_lightning_crossbow);
                                return;
                            default:
                                switch (type) {
                                    case 21:
                                        rightText.setText(StringResources2.settings_content_file_auto_collect);
                                        leftText.setText(StringResources2.settings_title_file_collect);
                                        return;
                                    case 22:
                                        rightText.setText(app.getResources().getString(StringResources2.settings_content_for_depth));
                                        rightText.setMovementMethod(new LinkMovementMethod());
                                        leftText.setText(StringResources2.settings_title_for_depth);
                                        return;
                                    case 24:
                                        // Type 24 uses literal text instead of string resources,
                                        // so it does not change with the device language.
                                        rightText.setText("按下AI键或三指下滑，自动提取屏幕中网页、视频、文档、图片等信息，并保存至AI记忆。");
                                        leftText.setText("信息闪记");
                                        return;
                                    // Unmatched types return without touching either view, so the
                                    // views keep whatever text they had.
                                    default:
                                        return;
                                }
                        }
                    }
                } else {
                    rightText.setText(StringResources2.settings_tutorial_summary_free_mark);
                    leftText.setText(StringResources2.title_free_mark);
                }
            } else {
                rightText.setText(StringResources2.settings_lottie_summary_video_collect);
                leftText.setText(StringResources2.settings_lottie_title_video_collect);
            }
        } else {
            rightText.setText(StringResources2.settings_lottie_summary_webpage_collect);
            leftText.setText(StringResources2.settings_lottie_title_webpage_collect);
        }
    }
}
