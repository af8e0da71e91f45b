/*
 * Shows a consent screen for data collection until the collection permission is granted, then
 * routes the user according to launch extras and finishes. onCreate reads four launch flags, which
 * later steer the back callback, onResume and onRequestPermissionsResult. With permission held,
 * onCreate requests the remaining files and permissions at once; otherwise it builds the consent
 * layout and turns tagged resource text into bold, clickable spans. onResume calls
 * handleResumeAction once the permission is held, and dispatchPendingAndFinish drains the shared
 * PendingIntentHolder singleton before finishing.
 */
package com.hihonor.collectcenter.view.common;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.WindowManager;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.hihonor.android.content.IntentExEx;
import com.hihonor.android.view.WindowManagerEx;
import com.hihonor.collectcenter.base.BaseActivity;
import com.hihonor.collectcenter.business.personalinfo.PersonalInfoActivity;
import com.hihonor.collectcenter.device.DistributedFilesManager;
import com.hihonor.collectcenter.device.FileAttachManager;
import com.hihonor.collectcenter.gesturecollect.GestureRequestWorker;
import com.hihonor.collectcenter.settings.enhance.ExpandServiceActivity;
import com.hihonor.collectcenter.view.floatball.HomeKeyEventBroadCastReceiver;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AppDescClickListener;
import unnamed.AppLists;
import unnamed.CancelClickListener;
import unnamed.CollectCenterUtils;
import unnamed.CollectionPermitClickListener;
import unnamed.CommonUtilMethod;
import unnamed.CommonUtils2;
import unnamed.CollectPreferenceLogger;
import unnamed.FieldElement;
import unnamed.DialogButtonListener;
import unnamed.DialogClickListener;
import unnamed.DispatchRunnable7;
import unnamed.FirstLinkAction;
import unnamed.IntentUtils;
import unnamed.LabeledRange;
import unnamed.LayoutIds;
import unnamed.LinkClickableSpan;
import unnamed.LinkRange;
import unnamed.LogUtil;
import unnamed.PendingIntentHolder;
import unnamed.PermissionUtils;
import unnamed.ScreenUtils;
import unnamed.SecondLinkAction;
import unnamed.SmallWindowManager;
import unnamed.SmallWindowTask;
import unnamed.StringResources2;
import unnamed.TaskExecutor;
import unnamed.TextViewUtils;
import unnamed.ThirdLinkAction;
import unnamed.ViewIds;

/**
 * The type Collection permit activity.
 */
public class CollectionPermitActivity extends BaseActivity {
    /**
     * Starting offset for the link-tag scan and for the loop that applies spans over the collected
     * link ranges.
     */
    public static final int START_INDEX = 0;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public long resumeTime;

    /**
     * Read from the launch intent in onCreate and defaults to true when the extra is absent. When
     * set, handleResumeAction skips opening the full-screen activity, and dispatchPendingAndFinish
     * involves the small-window manager before finishing.
     */
    public boolean isStartFromFloat;

    /**
     * When set, back reports the current permission state through notifyPermissionResult and
     * handleResumeAction reports true. A full grant in onRequestPermissionsResult then finishes
     * without posting further work.
     */
    public boolean isStartFromYoyo;

    /**
     * Checked after isStartFromYoyo in handleResumeAction, so it only takes effect when that flag
     * is false; the app settings screen is then opened before finishing.
     */
    public boolean isStartFromSetting;

    /**
     * Lowest-priority routing flag in handleResumeAction, used only when neither isStartFromYoyo
     * nor isStartFromSetting is set.
     */
    public boolean isJumpToPersonalInfo;

    /**
     * Created and registered near the end of onCreate. It stays null when onCreate returns early
     * after dispatchPendingAndFinish, which is why onDestroy checks it before unregistering.
     */
    public HomeKeyEventBroadCastReceiver homeKeyReceiver;

    /**
     * Passed to FieldElement.registerActivityBackCallback in onCreate with overlay priority and to
     * the matching unregister call in onDestroy. The permission is re-read at back time rather
     * than taken from onCreate, since it may have been granted in the meantime.
     */
    public final OnBackInvokedCallback backCallback = new OnBackInvokedCallback() {
        @Override
        public final void onBackInvoked() {
            LogUtil.debug("CollectionPermitActivity", "onBackInvoked");
            boolean hasPermission = CollectCenterUtils.hasCollectCenterPermission(CollectionPermitActivity.this);
            if (isStartFromYoyo) {
                notifyPermissionResult(hasPermission);
            }
            CollectCenterUtils.finishSafely(CollectionPermitActivity.this, "CollectionPermitActivity");
        }
    };

    /**
     * Takes one of two paths. With permission held, or on a demo build, it calls
     * PermissionUtils.requestAllFilesAndPermissions; if that returns true, it dispatches pending
     * work and finishes at once, skipping window, receiver and back-callback setup. Without
     * permission it inflates the consent layout and builds the clickable description text. Every
     * path that does not return early ends with window styling, receiver registration and
     * back-callback registration.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isStartFromFloat = IntentUtils.safeGetBooleanExtra(getIntent(), "extra_start_from_float", true);
        isStartFromYoyo = IntentUtils.safeGetBooleanExtra(getIntent(), "extra_start_from_yoyo", false);
        isStartFromSetting = IntentUtils.safeGetBooleanExtra(getIntent(), "extra_start_from_setting",
            false);
        isJumpToPersonalInfo = IntentUtils.safeGetBooleanExtra(getIntent(), "extra_jump_to_personal_info", false);
        LogUtil.debug("CollectionPermitActivity", "onCreate mIsStartFromFloat: " + isStartFromFloat
            + " mIsStartByYoyoAssistant=" + isStartFromYoyo
            + " mIsStartByYoyoSetting=" + isStartFromSetting + " mIsJumpToPersonalInfoActivity=" + isJumpToPersonalInfo);
        boolean hasPermission = CollectCenterUtils.hasCollectCenterPermission(this);
        boolean isUserAllowed = CommonUtilMethod.isDemoVersion() || hasPermission;
        if (isUserAllowed) {
            if (PermissionUtils.requestAllFilesAndPermissions(this)) {
                dispatchPendingAndFinish();
                return;
            }
        } else {
            // The landscape phone layout is used only for a landscape, non-tablet device in a
            // single window that is not a fold screen. Tablets, multi-window mode and fold screens
            // get the standard layout.
            if (CommonUtilMethod.isLandscape(this) && !AppLists.isTablet && !isInMultiWindowMode()
                && (!ScreenUtils.hasFoldDisplayConfig() || !ScreenUtils.isFoldScreen())) {
                setContentView(LayoutIds.privacy_welcome_phone_land);
            } else {
                setContentView(LayoutIds.privacy_welcome);
            }
            HwButton cancel = findViewById(ViewIds.cancel_button);
            cancel.setOnClickListener(new CancelClickListener(this));
            HwButton next = findViewById(ViewIds.agree_button);
            next.setOnClickListener(new CollectionPermitClickListener(this));
            HwTextView appDesc = findViewById(ViewIds.text_app_desc);
            String appDescString = getString(StringResources2.yoyo_memory_capabilities_and_notes);
            TextViewUtils.setClickableText(appDesc, appDescString, new AppDescClickListener(this));
            HwTextView useDesc = findViewById(ViewIds.text_use_desc);

            // The four opening tags differ only in data-id and share one closing tag. The lazy
            // group in each pattern stops at the nearest closing tag, and because '.' does not
            // match line breaks, a label cannot span lines.
            String link1StartIndex = "<a1 data-id=network>";
            String link1EndIndex = "</a1>";

            String link2StartIndex = "<a1 data-id=agreement>";
            String link2EndIndex = "</a1>";

            String link3StartIndex = "<a1 data-id=permission>";
            String link3EndIndex = "</a1>";

            String link4StartIndex = "<a1 data-id=privacy>";
            String link4EndIndex = "</a1>";

            String linkDescString = getString(StringResources2.network_and_data_collection);
            FirstLinkAction firstLinkAction = new FirstLinkAction(this);
            SecondLinkAction secondLinkAction = new SecondLinkAction(this);
            ThirdLinkAction fourLinkAction = new ThirdLinkAction(this);
            // The resource stores the tags HTML-escaped. "&amp;" is decoded last, so "&amp;lt;"
            // becomes the literal text "&lt;" and is not decoded a second time into "<".
            linkDescString = linkDescString.replace("&lt;", "<");
            linkDescString = linkDescString.replace("&gt;", ">");
            linkDescString = linkDescString.replace("&amp;", "&");

            // The tag strings contain no regex metacharacters, so they match as literal text
            // around the captured label.
            Pattern link1Pattern = Pattern.compile(link1StartIndex + "(.*?)" + link1EndIndex);
            Pattern link2Pattern = Pattern.compile(link2StartIndex + "(.*?)" + link2EndIndex);
            Pattern link3Pattern = Pattern.compile(link3StartIndex + "(.*?)" + link3EndIndex);
            Pattern link4Pattern = Pattern.compile(link4StartIndex + "(.*?)" + link4EndIndex);

            int searchStartIndex = START_INDEX;
            ArrayList<LinkRange> linkRanges = new ArrayList<>();
            StringBuilder outputStringBuilder = new StringBuilder();

            // Each pass copies the plain text before the next tag, appends the tag's label,
            // records the label's range in the output, then resumes after the tag. Patterns are
            // tried in fixed order (network, agreement, permission, privacy), and the first one
            // with any match at or after searchStartIndex wins, whatever its position. Example:
            // "A<a1 data-id=network>N</a1>B<a1 data-id=agreement>U</a1>" yields "ANBU" with ranges
            // [1,2) enabled and [3,4) not enabled.
            while (true) {
                Matcher link1Matcher = link1Pattern.matcher(linkDescString);
                LabeledRange foundLink = null;
                // Only the network tag produces an enabled range; the other three are created with
                // enabled set to false.
                if (link1Matcher.find(searchStartIndex)) {
                    // 找到第一处起始标签及对应结束标签
                    foundLink = new LabeledRange(link1Matcher.start(), link1Matcher.end(), true, link1Matcher.group(1));
                } else {
                    Matcher link2Matcher = link2Pattern.matcher(linkDescString);
                    if (link2Matcher.find(searchStartIndex)) {
                        foundLink = new LabeledRange(link2Matcher.start(),
                            link2Matcher.end(), false, link2Matcher.group(1));
                    } else {
                        Matcher link3Matcher = link3Pattern.matcher(linkDescString);
                        if (link3Matcher.find(searchStartIndex)) {
                            foundLink = new LabeledRange(link3Matcher.start(), link3Matcher.end(),
                                false, link3Matcher.group(1));
                        } else {
                            Matcher link4Matcher = link4Pattern.matcher(linkDescString);
                            if (link4Matcher.find(searchStartIndex)) {
                                foundLink = new LabeledRange(link4Matcher.start(),
                                    link4Matcher.end(), false, link4Matcher.group(1));
                            }
                        }
                    }
                }

                // Reached when no tag remains after searchStartIndex: the rest of the text is
                // appended, all spans are applied at once, and the loop exits. A text with no tags
                // at all ends here on the first pass and is shown unescaped, without spans.
                if (foundLink == null) {
                    // 未找到任何网页标签
                    outputStringBuilder.append(linkDescString.substring(searchStartIndex, linkDescString.length()));
                    // 构造SpannableString类，设置字体颜色为黑色并加粗
                    SpannableString spannableLinkString = new SpannableString(outputStringBuilder.toString());
                    // Enabled ranges (the network tag) are black and bold but get no click span;
                    // the others are bold and clickable. rangeIndex counts every collected range,
                    // so in the example above the agreement label is passed index 1.
                    for (int rangeIndex = START_INDEX; rangeIndex < linkRanges.size(); rangeIndex++) {
                        LinkRange linkRange = linkRanges.get(rangeIndex);
                        if (linkRange.isEnabled) {
                            spannableLinkString.setSpan(new ForegroundColorSpan(Color.BLACK), linkRange.start,
                                linkRange.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableLinkString.setSpan(new StyleSpan(Typeface.BOLD), linkRange.start,
                                linkRange.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            spannableLinkString.setSpan(new StyleSpan(Typeface.BOLD), linkRange.start,
                                linkRange.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // 给文字部分添加点击事件，区分链接及不同的跳转事件
                            LinkClickableSpan clickableSpan = new LinkClickableSpan(rangeIndex, firstLinkAction, secondLinkAction, fourLinkAction);
                            spannableLinkString.setSpan(clickableSpan, linkRange.start, linkRange.end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    // LinkMovementMethod lets the clickable spans receive taps. The transparent
                    // highlight hides the tint that appears on the tapped link, and long clicks
                    // are turned off.
                    useDesc.setText(spannableLinkString);
                    useDesc.setMovementMethod(LinkMovementMethod.getInstance());
                    useDesc.setHighlightColor(Color.TRANSPARENT);
                    useDesc.setClickable(true);
                    useDesc.setLongClickable(false);
                    break;
                }

                // 找到网页标签之前的文本
                if (foundLink.start > searchStartIndex) {
                    outputStringBuilder.append(linkDescString.substring(searchStartIndex, foundLink.start));
                }
                // 用不带标签的文本替换分隔后剩余的网页文本
                int start = outputStringBuilder.length();
                outputStringBuilder.append(foundLink.label);
                int end = outputStringBuilder.length();
                // 保存超链接文本的起止位置
                linkRanges.add(new LinkRange(start, end, foundLink.enabled));
                // 扫描跳过上一处超链接文本
                searchStartIndex = foundLink.end;
            }
        }

        // Lets content draw under a transparent status bar and into the display cutout. The window
        // and its attributes are both checked for null before use.
        if (getWindow() != null && getWindow().getAttributes() != null) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
            getWindow().setAttributes(lp);
        }

        homeKeyReceiver = new HomeKeyEventBroadCastReceiver();
        LogUtil.debug("CollectionPermitActivity", "registerHomeKeyEventListener");
        // The receiver listens for these three actions. The permission argument limits senders to
        // holders of the named permission, and the exported flag lets such holders in other apps
        // deliver to it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.qeexo.syswideactions.KNOCK_DOWN");
        intentFilter.addAction("com.hihonor.navigationbar.statuschange");
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeKeyReceiver, intentFilter, "hihonor.android.permission.HW_SIGNATURE_OR_SYSTEM",
                null, Context.RECEIVER_EXPORTED);
        updateNavigationBarForE2E();
        // 注册返回事件回调
        FieldElement.registerActivityBackCallback(this, backCallback, OnBackInvokedDispatcher.PRIORITY_OVERLAY);
    }

    /**
     * Undoes onCreate's registrations. The receiver is read into a local and nulled after
     * unregistering; when onCreate returned early it is already null and is skipped.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        LogUtil.debug("CollectionPermitActivity", "onDestroy");
        HomeKeyEventBroadCastReceiver receiver = homeKeyReceiver;
        if (receiver != null) {
            unregisterReceiver(receiver);
            homeKeyReceiver = null;
        }
        // 移除返回事件回调
        FieldElement.unregisterActivityBackCallback(this, backCallback);
    }

    /**
     * Opens the page that belongs to the clicked link
     *
     * @param activity caller activity
     * @param indexOfLink super link index number
     */
    public static void startPrivacyPage(CollectionPermitActivity activity, int indexOfLink) {
        Intent details = null;
        // Maps link index 0 to 3 onto the user agreement, permission description, privacy
        // statement and expand-service pages. Any other index leaves details null, and nothing is
        // started.
        switch (indexOfLink) {
            case 0:
                details = new Intent(activity, UserAgreementActivity.class);
                break;
            case 1:
                details = new Intent(activity, PermissionDescriptionDialog.class);
                break;
            case 2:
                details = new Intent(activity, PrivacyStatementActivity.class);
                break;
            case 3:
                details = new Intent(activity, ExpandServiceActivity.class);
                details.putExtra("eventType", 6);
                break;
            default:
                break;
        }
        // Every started page gets the same flag, the caller's package name as the browser
        // application id, and a start_activity_by_privacy marker set to true.
        if (null != details) {
            IntentExEx.addHwFlags(details, 16);
            details.putExtra("com.android.browser.application_id", activity.getPackageName());
            details.putExtra("start_activity_by_privacy", true);
            CollectCenterUtils.startActivitySafely(activity, details, false);
        }
    }

    /**
     * In this file it is called from onResume, only after the permission check passes. Routing
     * goes by priority: isStartFromYoyo, then isStartFromSetting, then isJumpToPersonalInfo, and
     * each of these finishes after its action. The default path opens the float window when
     * extra_start_float_window asks for it, or the full-screen activity when not launched from the
     * float entry.
     */
    public final void handleResumeAction() {
        if (isStartFromYoyo) {
            // Reports true without re-checking, since the onResume caller has already checked the
            // permission.
            notifyPermissionResult(true);
            CollectCenterUtils.finishSafely(this, "CollectionPermitActivity");
        } else if (isStartFromSetting) {
            CommonUtilMethod.startAppSettingActivity(this);
            CollectCenterUtils.finishSafely(this, "CollectionPermitActivity");
        } else if (isJumpToPersonalInfo) {
            Intent turnToPersonalInfo = new Intent();
            turnToPersonalInfo.setClass(this, PersonalInfoActivity.class);
            CollectCenterUtils.startActivitySafely(this, turnToPersonalInfo, false);
            CollectCenterUtils.finishSafely(this, "CollectionPermitActivity");
        } else {
            boolean launchFloatWindow =
                IntentUtils.safeGetBooleanExtra(getIntent(), "extra_start_float_window", false);
            // With both extras absent, isStartFromFloat defaults to true, so neither window is
            // opened here.
            if (launchFloatWindow) {
                SmallWindowManager.INSTANCE.openFloatWindow(this, true, null);
            } else if (!isStartFromFloat) {
                CommonUtilMethod.startFullScreenActivityDefault(this);
            }
            // When this call returns false the method returns without finishing, and the activity
            // stays open.
            if (PermissionUtils.requestAllFilesAndPermissions(this)) {
                dispatchPendingAndFinish();
            }
        }
    }

    /**
     * A pending intent takes precedence over the first-dialog gesture wait; only one of the two
     * runs. The save callback runs once and is cleared, and the queued items are saved, before the
     * holder is reset.
     */
    public final void dispatchPendingAndFinish() {
        if (null != PendingIntentHolder.getInstance().pendingIntent) {
            CommonUtilMethod.dispatchIntent(this, PendingIntentHolder.getInstance().pendingIntent);
        } else if (PendingIntentHolder.getInstance().waitingFirstDialog) {
            GestureRequestWorker.getsInstance().handleAfterFirstDialog();
        }
        if (PendingIntentHolder.getInstance().saveDataCallback != null) {
            PendingIntentHolder.getInstance().saveDataCallback.accept(null);
            PendingIntentHolder.getInstance().setSaveDataCallback(null);
        }
        PendingIntentHolder.getInstance().saveItems(this);
        PendingIntentHolder.getInstance().clear();
        // Launches from the float entry, including those with no extra because the flag defaults
        // to true, also involve the small-window manager before finishing. Off the main thread, a
        // task is posted to the manager's main handler instead of calling showSideBarIfAllowed
        // directly.
        if (isStartFromFloat) {
            SmallWindowManager smallWindowManager = SmallWindowManager.INSTANCE;
            // 不在主线程时切换到主线程执行
            if (CommonUtils2.isMainThread()) {
                smallWindowManager.showSideBarIfAllowed(false);
            } else {
                smallWindowManager.mainHandler.post(new SmallWindowTask(smallWindowManager, 6));
            }
        }
        // finishSafely is reached on every path through this method, after the holder has been
        // drained.
        CollectCenterUtils.finishSafely(this, "CollectionPermitActivity");
    }

    /**
     * Runs on first show and again when returning from a link page or the settings screen. Once
     * the permission is held, routing happens here. resumeTime is updated after routing on every
     * resume, even when handleResumeAction has already begun finishing.
     */
    @Override
    public final void onResume() {
        super.onResume();
        LogUtil.debug("CollectionPermitActivity", "onResume");
        if (CollectCenterUtils.hasCollectCenterPermission(this)) {
            handleResumeAction();
        }
        // 进入时刻的时间戳
        resumeTime = System.currentTimeMillis();
    }

    /**
     * Calls the same holder reset that dispatchPendingAndFinish uses, on every stop, including
     * stops caused by opening a link page.
     */
    @Override
    public final void onStop() {
        super.onStop();
        PendingIntentHolder.getInstance().clear();
        LogUtil.debug("CollectionPermitActivity", "onStop");
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A finishing or destroyed activity is skipped, so no dialog or follow-up work is started
        // on it.
        if (isFinishing() || isDestroyed()) {
            LogUtil.info("CollectionPermitActivity",
                "Activity is finishing or destroyed. Skipping UI update in onRequestPermissionsResult.");
            return;
        }
        // This permission is checked on its own, independent of grantResults. When it is granted,
        // the file manager is initialized and the workspace synced, even if other permissions were
        // denied.
        if (checkSelfPermission("com.hihonor.permission.DISTRIBUTED_DATASYNC") == PackageManager.PERMISSION_GRANTED) {
            LogUtil.debug("CollectionPermitActivity", "com.hihonor.permission.DISTRIBUTED_DATASYNC permission granted");
            FileAttachManager.getInstance().initFileOcean();
            DistributedFilesManager.getInstance(this).syncWorkSpace();
        } else {
            LogUtil.debug("CollectionPermitActivity", "com.hihonor.permission.DISTRIBUTED_DATASYNC permission denied");
        }

        LogUtil.debug("oc5", "onActivityResult isAllRightsGranted");
        // A required permission counts as denied when its result is not granted;
        // POST_NOTIFICATIONS is exempt and its result is only logged. The loop breaks at the first
        // required denial, so i reaches grantResults.length only when all required permissions are
        // granted. Example: results [granted, denied] for [X, POST_NOTIFICATIONS] give i = 2 and
        // the success path, while [denied, granted] stop at i = 0. An empty array gives i = 0 =
        // length and counts as granted.
        if (grantResults != null) {
            int i = 0;
            for (; i < grantResults.length; i++) {
                // POST_NOTIFICATIONS 授权失败不影响正常使用
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                        && !TextUtils.equals(permissions[i], "android.permission.POST_NOTIFICATIONS")) {
                    LogUtil.warn("oc5", "permission is not granted");
                    break;
                } else if (TextUtils.equals(permissions[i], "android.permission.POST_NOTIFICATIONS")) {
                    CollectPreferenceLogger.info(grantResults[i], "notification permission grante result: ", "oc5");
                }
            }
            if (i >= grantResults.length) {
                LogUtil.debug("oc5", "permission is granted");
                CollectPreferenceLogger.logInfoBoolean("CollectionPermitActivity",
                    new StringBuilder("all permission granted, mIsStartByYoyoAssistant="), isStartFromYoyo);
                // 权限授权成功
                if (isStartFromYoyo) {
                    CollectCenterUtils.finishSafely(this, "CollectionPermitActivity");
                    return;
                }
                // Outside the isStartFromYoyo case, the method posts a DispatchRunnable7 holding
                // this activity to the shared task executor and returns without finishing.
                TaskExecutor.getInstance().post(new DispatchRunnable7(this, 28));
                return;
            }
        }
        // Reached on a required denial or a null grantResults. Only the first requested permission
        // decides. When the platform would no longer show a rationale for it, a settings dialog
        // that cannot be cancelled is shown; otherwise the activity finishes and System.exit(0)
        // ends the whole process.
        if (!shouldShowRequestPermissionRationale(permissions[0])) {
            LogUtil.debug("CollectionPermitActivity", "show goSetting view");
            // 用户拒绝访问权限两次且需要去设置打开权限的弹窗
            LogUtil.warn("CollectionPermitActivity",
                "rejected permission requests twice and need go to the settings to enable permissions");
            // getIdentifier looks the style up by name at runtime and returns 0 when no such style
            // exists.
            int dialogThemeId =
                getResources().getIdentifier("androidhnext:style/Theme.Magic.Dialog.AppError", null, null);
            String permissionTile = getString(StringResources2.request_permission);
            // 弹权限设置弹窗
            AlertDialog goSettingDialog =
                new AlertDialog.Builder(CollectionPermitActivity.this, dialogThemeId).setTitle(
                    permissionTile)
                    .setMessage(StringResources2.request_permission_summary)
                    .setNegativeButton(getResources().getString(StringResources2.cancel), new DialogClickListener(null, 0))
                    .setPositiveButton(StringResources2.go_to_settings,
                        new DialogClickListener(CollectionPermitActivity.this, 1))
                    .setCancelable(false)
                    .create();
            // Extra window flags go through the platform extension wrapper around the dialog's
            // attributes, and the window title and alert window type are set before show().
            WindowManagerEx.LayoutParamsEx lpEx =
                new WindowManagerEx.LayoutParamsEx(goSettingDialog.getWindow().getAttributes());
            lpEx.addHwFlags(128);
            lpEx.addHwFlags(131072);
            lpEx.addHwFlags(16384);
            goSettingDialog.getWindow().getAttributes().setTitle("CollectCenterLayoutTitle");
            CollectCenterUtils.setAlertWindowType(goSettingDialog);
            goSettingDialog.show();
        } else {
            // 授权失败
            CollectCenterUtils.finishSafely(this, "CollectionPermitActivity");
            System.exit(0);
        }
    }

    /**
     * 通知悠悠助手当前的权限结果
     */
    public final void notifyPermissionResult(boolean res) {
        LogUtil.debug("CollectionPermitActivity", "notifyResToYoyoAssistant res=" + res);
        // No data is sent; observers of the provider URI learn the result from the appended id.
        // For example, true gives .../permissionResult/1 and false gives .../permissionResult/0.
        Uri uri = ContentUris.withAppendedId(
            Uri.parse("content://com.hihonor.collectcenter.CollectionExportProvider/permissionResult"),
            (res ? 1 : 0));
        getContentResolver().notifyChange(uri, null);
    }

    /**
     * Entering freeform mode replaces this screen with the float window: the full-screen activity
     * is excluded from recents and this activity finishes without the navigation bar update. Any
     * other configuration change only refreshes the navigation bar.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (CollectCenterUtils.isFreeformMode(this)) {
            SmallWindowManager.INSTANCE.openFloatWindow(this, false, null);
            CollectCenterUtils.setExcludeFromRecents(
                this, FullScreenWindowActivity.class.getName(), true);
            CollectCenterUtils.finishSafely(this, "CollectionPermitActivity");
            return;
        }
        updateNavigationBarForE2E();
    }

}
