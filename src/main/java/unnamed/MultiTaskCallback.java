/*
 * Bundles callbacks for several interfaces into one object that holds a target and three values.
 * accept dispatches on kind to start a system drag, run a remote delete-by-query, load an image
 * into a list item, or show guideline search results. onResult passes an auth response to one of
 * two wrapper helpers. onIndex turns a tapped keyword into a meeting, navigation, calendar,
 * contact, browser, email or toast action. run copies text between an audio result and a workspace
 * item, then starts a summary fetch. All fields are final, so each instance is fixed to one
 * purpose when it is constructed.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.fileprovider.ContactObserver;
import com.hihonor.collectcenter.xframe.ui.guidelines.UsageGuidelinesActivity;
import com.hihonor.collectcenter.xframe.ui.view.ShowListRecycleView;
import com.hihonor.intellianalytics.unifiedaccess.auth.IntelliAccessAuthCallback;
import com.hihonor.intellianalytics.unifiedaccess.auth.IntelligentAccessAuthResp;
import com.hihonor.intelligent.interfaces.EventListener;
import com.hihonor.intelligent.llm.request.CheckDocumentStatusRequest;
import com.hihonor.intelligent.translate.request.TextTranslateRequest;
import com.hihonor.intelligent.voicekit.LlmAbilityWrapper;
import com.hihonor.intelligent.voicekit.TextTranslationWrapper;
import com.hihonor.searchservice.common.util.ConsumerEx;
import com.hihonor.searchservice.kit.RemoteMethodNotImplementedException;
import com.hihonor.searchservice.kit.SearchServiceClient;
import com.hihonor.searchservice.listener.ISearchResultCallback;
import com.hihonor.smartsearch.dev.querydsl.Query;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * One callback object serves several unrelated call sites. kind picks the branch in accept and
 * onResult, and the meaning of target and value1..value3 depends on that branch.
 * onIndex and run ignore kind.
 */
public final class MultiTaskCallback
        implements CompletionAction, IntelliAccessAuthCallback, PopupMenuIndexListener, ThrowingConsumer, ConsumerEx {
    /**
     * accept treats 3, 4 and 5 specially and sends every other value to the guidelines branch;
     * onResult treats 1 specially and sends every other value to the translation branch.
     */
    public final int kind;
    public final Object target;
    public final Object value1;
    public final Object value2;
    public final Object value3;

    /**
     * kind comes last. Each branch casts target and the values to specific types, so a mismatched
     * combination only fails with ClassCastException when the callback is invoked.
     */
    public MultiTaskCallback(Object target, Object value1, Object value2, Object value3, int kind) {
        this.kind = kind;
        this.target = target;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
    }

    @Override // com.hihonor.searchservice.common.util.ConsumerEx
    public final void accept(Object input) throws android.os.RemoteException {
        Object third = this.value3;
        Object second = this.value2;
        Object first = this.value1;
        Object owner = this.target;
        switch (this.kind) {
            case 3: {
                ClipData clipData = (ClipData) input;
                DialogCallback dialogCallback = (DialogCallback) second;
                // value1 is the dragged view, value2 the dialog callback and value3 the list view;
                // the target is the animator that receives the static call.
                MultiDragAnimator.startSystemDrag(
                        (MultiDragAnimator) owner,
                        (View) first,
                        dialogCallback,
                        (ShowListRecycleView) third,
                        clipData);
                return;
            }
            case 4: {
                ISearchResultCallback callback = (ISearchResultCallback) input;
                ((SearchServiceClient) owner).deleteByQueryVersionAsyncRemote(
                        (String) first, (String) second, (Query) third, callback);
                return;
            }
            case 5: {
                Bitmap bitmap = (Bitmap) input;
                SubjectViewHolder subjectViewHolder = (SubjectViewHolder) owner;
                // Dereferences the holder, so a null target fails here with NullPointerException
                // before any view work.
                subjectViewHolder.getClass();
                UiItem uiItem = (UiItem) first;
                int type = uiItem.type;
                HwImageView hwImageView = (HwImageView) second;
                // Only item types 5, 12 and 10 can fall back to loading the image asynchronously;
                // all other types use the supplied bitmap directly.
                if (type == 5 || type == 12 || type == 10) {
                    if (UiUtils.isBlankBitmap(bitmap)) {
                        Scheduler loaderConfig = Schedulers.config;
                        // A blank bitmap triggers a reload keyed by the item's package name and
                        // uuid. The result passes through a mapping step built with the holder's
                        // clear task and then reaches an observer that sets the image view.
                        Observable source = LogicUtils.instance.loadBitmapAsync(uiItem.getPackageName(), uiItem.uuid);
                        ClearSubscriptionTask clearTask = new ClearSubscriptionTask(subjectViewHolder, 2);
                        source.getClass();
                        Observable mappedSource = RxUtils.wrap(new MapFunction(source, clearTask, 1));
                        CallbackObserver callbackObserver = new CallbackObserver(
                                new ViewConsumer(hwImageView, 0), new ErrorHandler2(13), FieldElement.cacheC);
                        mappedSource.subscribe(callbackObserver);
                        // Keeps the subscription on the holder so it can be reached after this
                        // method returns and the load is still in flight.
                        subjectViewHolder.loadSubscription = callbackObserver;
                    } else {
                        UiUtils.setImageViewFromResources(
                                subjectViewHolder.itemView.getContext(),
                                hwImageView,
                                bitmap,
                                uiItem,
                                false);
                    }
                } else {
                    UiUtils.setImageViewFromResources(
                            subjectViewHolder.itemView.getContext(),
                            hwImageView,
                            bitmap,
                            uiItem,
                            false);
                }
                // Runs on every path, including while an async load is pending, so the text view
                // is filled right away and the image may arrive later.
                subjectViewHolder.showContentForType(
                        uiItem, hwImageView, (HwTextView) third);
                return;
            }
            default: {
                List list = (List) input;
                UsageGuidelinesActivity activity = (UsageGuidelinesActivity) owner;
                activity.getClass();
                int size = list.size();
                HwRecyclerView recyclerView = (HwRecyclerView) first;
                View emptyView = (LinearLayout) second;
                // A non-empty list gets a fresh adapter that uses value3 as its label and a
                // listener holding the same list and view, and the empty view is hidden. An empty
                // list shows the empty view and hides the list.
                if (size > 0) {
                    GuidelinesItemListener itemListener = new GuidelinesItemListener(activity, list, recyclerView);
                    String label = (String) third;
                    recyclerView.setAdapter(new GuideSearchAdapter(list, label, itemListener));
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }

    @Override
    public final void onIndex(int index) {
        // The target is the parser, and value1, value2 and value3 are the keyword content, its
        // detail and its keyword type. If the parser has no jump helper, the click is only logged
        // and nothing else happens.
        MarkdownParser markdownParser = (MarkdownParser) this.target;
        JumpUtils jumpUtils = markdownParser.logger;
        if (jumpUtils == null) {
            Logger4.error("MarkdownParser", "jumpUtils is null, cannot handle keyword click");
        } else {
            String keywordType = (String) this.value3;
            // A null keyword type throws NullPointerException here, before the switch.
            keywordType.getClass();
            String detail = (String) this.value2;
            Context context = jumpUtils.appContext;
            String content = (String) this.value1;
            switch (keywordType) {
                case "会议信息":
                    try {
                        String meetingUri;
                        String meetingPackage;
                        if ("腾讯会议".equals(detail)) {
                            meetingUri = "qqmeeting://meeting/join?code=" + content;
                            meetingPackage = "com.tencent.wemeet.app";
                        } else if ("钉钉".equals(detail)) {
                            meetingUri = "dingtalk://dingtalkclient/page/video?confId=" + content;
                            meetingPackage = "com.alibaba.android.rimet";
                        } else if ("飞书".equals(detail)) {
                            meetingUri = "lark://meeting/join?meeting_no=" + content;
                            meetingPackage = "com.ss.android.lark";
                        } else if ("Zoom".equals(detail)) {
                            meetingUri = "zoomus://zoom.us/join?confno=" + content;
                            meetingPackage = "us.zoom.videomeetings";
                        } else {
                            Logger4.error(
                                    "JumpUtils",
                                    "Unsupported meeting software: ".concat(detail));
                            break;
                        }
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(meetingUri));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        PackageManager packageManager = context.getPackageManager();
                        // The app counts as openable if its package is installed or, failing that,
                        // if any activity resolves the link.
                        boolean canOpen = false;
                        try {
                            packageManager.getPackageInfo(meetingPackage, 1);
                            canOpen = true;
                        } catch (PackageManager.NameNotFoundException notInstalled) {
                            // not installed; fall back to looking for any handler of the link below
                        }
                        if (!canOpen) {
                            List<ResolveInfo> handlers = packageManager.queryIntentActivities(intent, 65536);
                            canOpen = handlers != null && !handlers.isEmpty();
                        }
                        // Every path inside this block breaks, so the install prompt below is
                        // shown only when canOpen is false. If the view intent has no activity,
                        // the app's launcher intent is tried next, and only if that is also
                        // missing does a failure toast appear.
                        if (canOpen) {
                            try {
                                context.startActivity(intent);
                                break;
                            } catch (ActivityNotFoundException notFound) {
                                Intent launchIntent = packageManager.getLaunchIntentForPackage(meetingPackage);
                                if (launchIntent != null) {
                                    context.startActivity(launchIntent);
                                    break;
                                }
                                ToastUtils2.showToast("无法打开" + detail + "，请检查应用是否正常");
                                Logger4.warn("JumpUtils", "Failed to launch " + detail + " app");
                                break;
                            }
                        }
                        ToastUtils2.showToast("请先安装" + detail + "应用");
                        Logger4.warn("JumpUtils", detail.concat(" app not installed"));
                        break;
                    } catch (Exception e) {
                        Logger4.errorWithCause(
                                "JumpUtils",
                                StringHelpers.concatFour(
                                        "jumpToMeet failed for ", detail, ": ", content),
                                e);
                        ToastUtils2.showToast("跳转失败，请重试");
                        break;
                    }
                case "地址":
                    // For this keyword the content is passed unchanged as the navigation target.
                    jumpUtils.jumpToNavigation(content);
                    break;
                case "日程安排":
                    // Requires the parser's schedule delegate. With calendar permission, content
                    // and detail go to jumpToCalendar; without it, only a permission request is
                    // made and jumpToCalendar is not called on this path.
                    CalendarPermissionHelper scheduleCallback = markdownParser.scheduleDelegate;
                    if (scheduleCallback == null) {
                        Logger4.warn(
                                "MarkdownParser",
                                "cannot handle schedule keyword callback is null");
                    } else if (scheduleCallback.hasCalendarPermission()) {
                        jumpUtils.jumpToCalendar(content, detail);
                    } else {
                        Logger4.info("MarkdownParser", "Requesting calendar permissions");
                        markdownParser.scheduleDelegate.requestCalendarPermission();
                    }
                    break;
                case "电话信息":
                    // content is the phone number and detail the name. Both the detail and the map
                    // go to ContactObserver before jumpToAddContact, which receives null for its
                    // other two arguments.
                    HashMap map = new HashMap();
                    map.put("phone", content);
                    map.put("name", detail);
                    ContactObserver.fillPhoneInfoFromKeyword(detail, map);
                    jumpUtils.jumpToAddContact(map, null, null);
                    break;
                case "网址":
                    try {
                        if (content != null && !content.trim().isEmpty()) {
                            if (!content.startsWith("http://")
                                    && !content.startsWith("https://")) {
                                content = "https://".concat(content);
                            }
                            Uri uri = Uri.parse(content);
                            if (context == null) {
                                Logger4.error("JumpUtils", "jumpToBrowser: context is null");
                            } else {
                                Intent viewIntent =
                                        new Intent("android.intent.action.VIEW", uri)
                                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // If an activity resolves the view intent it is started directly;
                                // otherwise a chooser is started with the prompt text as its
                                // title. Exceptions from either start are caught below and logged
                                // with the URL.
                                if (context.getPackageManager().resolveActivity(viewIntent, 65536)
                                        != null) {
                                    context.startActivity(viewIntent);
                                } else {
                                    Intent chooserIntent =
                                            Intent.createChooser(
                                                            viewIntent,
                                                            "请选择浏览器")
                                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(chooserIntent);
                                }
                            }
                        } else {
                            Logger4.warn("JumpUtils", "jumpToBrowser: url is null or empty");
                        }
                        break;
                    } catch (Exception e) {
                        Logger4.errorWithCause(
                                "JumpUtils",
                                "jumpToBrowser failed for url: " + content,
                                e);
                        break;
                    }
                case "邮箱":
                    // Builds a SENDTO intent with a mailto URI from content. If no app handles it,
                    // the failure is only logged and no toast is shown.
                    Intent sendIntent = new Intent("android.intent.action.SENDTO");
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    sendIntent.setData(Uri.parse("mailto:" + content));
                    try {
                        context.startActivity(sendIntent);
                    } catch (ActivityNotFoundException e) {
                        Logger4.error(
                                "JumpUtils",
                                "jumpToSendEmail: " + e.getMessage());
                    }
                    break;
                default:
                    // Any unrecognized keyword type falls back to showing the content as a toast.
                    ToastUtils2.showToast(content);
                    break;
            }
        }
    }

    @Override // com.hihonor.intellianalytics.unifiedaccess.auth.IntelliAccessAuthCallback
    public final void onResult(IntelligentAccessAuthResp intelligentAccessAuthResp) {
        Object owner = this.target;
        Object first = this.value1;
        Object third = this.value3;
        switch (this.kind) {
            // The two branches swap the roles of value1 and value2: kind 1 expects a
            // document-status request then a Bundle, while the other branch expects a Bundle then
            // a translate request. value3 is the event listener in both.
            case 1:
                LlmAbilityWrapper.b(
                        (LlmAbilityWrapper) owner,
                        (CheckDocumentStatusRequest) first,
                        (Bundle) this.value2,
                        (EventListener) third,
                        intelligentAccessAuthResp);
                break;
            default:
                TextTranslationWrapper.b(
                        (TextTranslationWrapper) owner,
                        (Bundle) first,
                        (TextTranslateRequest) this.value2,
                        (EventListener) third,
                        intelligentAccessAuthResp);
                break;
        }
    }

    @Override
    public final void run() {
        // The target is the workspace item, value1 the audio result, value2 the context and value3
        // the item list. Both field copies finish before the summary fetch starts, and the fetch
        // is called with false as its last argument.
        AudioResultBean audioResultBean = (AudioResultBean) this.value1;
        WorkSpaceItemEntity workSpaceItemEntity = (WorkSpaceItemEntity) this.target;
        workSpaceItemEntity.text = audioResultBean.text;
        audioResultBean.itemUuid = workSpaceItemEntity.item_uuid;
        ArrayList items = (ArrayList) this.value3;
        MultiModalExtractionManager.fetchDocumentSummary((Context) this.value2, items, false);
    }
}
