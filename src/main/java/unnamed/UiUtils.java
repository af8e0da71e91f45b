/*
 * Static helpers for the item list and the preview flow: binding list cards and thumbnails,
 * masking sensitive text, picking resources and grid column counts, and building and launching
 * preview intents for stored items. A preview runs from buildPreviewIntent through
 * makePreviewIntent (or makePreviewWebUrlIntent, previewEntityDirectly or sendToNotepad) to
 * startPreview. UnsupportedPreviewException and WebpageNotLoadedException are thrown inside that
 * chain and turned into a toast or a silent null by buildPreviewIntent. The asynchronous helpers
 * do their database or package work on background schedulers and deliver results on the main
 * scheduler, while bindCardView and setImageViewFromResources query the database on the calling
 * thread. The static subscription field is shared by previewVideoExcerpt and sendToNotepad, so
 * starting either one disposes whichever of the two is still pending.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.business.personalinfo.AddressMapActivity;
import com.hihonor.collectcenter.common.synceddatautils.HandleSyncedDataForViewHelper;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.device.DeviceInfo;
import com.hihonor.collectcenter.device.DistributedFilesManager;
import com.hihonor.collectcenter.device.ProfileDeviceManager;
import com.hihonor.collectcenter.export.ExportUtils;
import com.hihonor.collectcenter.export.LoadingDialog;
import com.hihonor.collectcenter.manage.collection.AddMemoryActivity;
import com.hihonor.collectcenter.manage.collection.SetRecommendDetailActivity;
import com.hihonor.collectcenter.view.common.PrivateDocPreviewDialogActivity;
import com.hihonor.collectcenter.view.preview.PreviewActivity;
import com.hihonor.collectcenter.xframe.ui.guidelines.GuidelinesWebPageActivity;
import com.hihonor.framework.common.Logger;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UiUtils {
    private static final String TAG = "UIUtils";
    /**
     * Observer of the one pending asynchronous preview started by previewVideoExcerpt or
     * sendToNotepad. Each of them disposes an undisposed value before subscribing anew and stores
     * its own observer afterwards, and the completion action wrapped around each stream sets it
     * back to null.
     */
    public static CallbackObserver subscription;

    /**
     * Fills sourceName from the online device whose udid equals deviceUdid; see
     * getDeviceTypeByUdid for the value used when no device matches. A null item is ignored.
     */
    public static void updateDeviceType(UiItem uiItem) {
        if (uiItem == null) {
            return;
        }
        uiItem.sourceName = getDeviceTypeByUdid(uiItem.deviceUdid);
    }

    /**
     * Same lookup as the UiItem overload, written to device_type from device_udid; a null entity
     * is ignored.
     */
    public static void updateDeviceType(WorkSpaceItemEntity workSpaceItemEntity) {
        if (workSpaceItemEntity == null) {
            return;
        }
        workSpaceItemEntity.device_type = getDeviceTypeByUdid(workSpaceItemEntity.device_udid);
    }

    /**
     * Opens the self preview of an item only when the database holds at least one attachment whose
     * parent uuid is the item's uuid. The attachment query runs on the IO scheduler; an empty list
     * ends the stream with UnsupportedPreviewException, which goes to the shared error consumer
     * instead of opening anything.
     */
    public static void previewVideoExcerpt(WorkSpaceItemEntity workSpaceItemEntity, Activity activity) {
        // Disposing the earlier observer first means a second tap, or a pending notepad check,
        // cannot open a preview after this one has been requested.
        if (subscription != null && !subscription.isDisposed()) {
            DisposableUtils.dispose(subscription);
            subscription = null;
        }
        Observable attachInfoListObservable = Observable.fromCallable(() -> ((AttachmentDaoImpl) AppDatabase.getInstance(activity).attachmentDao()).getByParentUuid(workSpaceItemEntity.item_uuid))
                .subscribeOn(RxSchedulers.getIoScheduler()).observeOn(MainScheduler.get());
        if (attachInfoListObservable == null) {
            LogUtil.warn(TAG, "previewVideoExcerpt attachInfoListObservable is null");
            return;
        }
        // An item without any attachment has no excerpt to show, and the stream ends in an error.
        ArgsFunction attachmentsToItem = attachInfoList -> ((List) attachInfoList).isEmpty()
                ? Observable.error(new UnsupportedPreviewException("no excerpt for " + workSpaceItemEntity.item_uuid))
                : Observable.just(workSpaceItemEntity);
        // The source emits a single list, so the concurrency limit of Integer.MAX_VALUE and the
        // buffer size only satisfy the flatMap signature and do not change the result.
        Observable flatMapped = attachInfoListObservable.flatMap(attachmentsToItem,
                Integer.MAX_VALUE, Observable.BUFFER_SIZE);
        // The completion action clears the shared field once this stream finishes, so a later call
        // does not dispose an observer that is already done.
        Observable mapped = RxUtils.onAssembly(new MapFunction(flatMapped, (CompletionAction) () -> subscription = null, 1));
        // Passes true for isSelfPreviewType, so buildPreviewIntent goes to the PreviewActivity
        // path unless the item is a document of a sub type other than 1, 2 or 5.
        ThrowingConsumer preview = item -> buildPreviewIntent((WorkSpaceItemEntity) item, true, activity, false, false);
        CallbackObserver observer = new CallbackObserver(preview, FieldElement.errorConsumer, FieldElement.emptyAction);
        mapped.subscribe(observer);
        // Assigned after subscribe, which is why the field can still hold this observer when its
        // completion action has already run.
        subscription = observer;
    }

    /**
     * Picks the data uri of a web item's VIEW intent from the JSON in from_desc. An http or https
     * expand_url becomes the data first; afterwards a link containing "//" replaces it, but only
     * when LogicUtils reports it can be opened for from_pkg. Null entity or context, or an empty
     * from_desc, leaves the intent as it is.
     */
    public static void updateIntentData(Intent intent, WorkSpaceItemEntity workSpaceItemEntity, Context context) {
        if (workSpaceItemEntity == null || context == null) {
            LogUtil.error(TAG, "updateIntentData param is null");
            return;
        }
        if (!TextUtils.isEmpty(workSpaceItemEntity.from_desc)) {
            String str = getJsonString(workSpaceItemEntity.from_desc, "expand_url");
            // For a network URL the candidate link becomes the entity's own uri; otherwise the
            // expand_url value itself, possibly empty or null, is kept as the candidate link.
            if (URLUtil.isNetworkUrl(str)) {
                LogUtil.info(TAG, "updateIntentData url is http");
                intent.setData(Uri.parse(str));
                str = workSpaceItemEntity.uri;
            } else {
                LogUtil.info(TAG, "updateIntentData url is deep link");
            }
            // With no candidate and urlType 1, the "intent" field is parsed as an intent URI (flag
            // 1 is Intent.URI_INTENT_SCHEME) and its data uri becomes the candidate; a syntax
            // error is only logged and leaves the candidate as it was.
            if (TextUtils.isEmpty(str) && getJsonInt(workSpaceItemEntity.from_desc, "urlType") == 1) {
                String jsonString = getJsonString(workSpaceItemEntity.from_desc, "intent");
                try {
                    Uri data = Intent.parseUri(jsonString, 1).getData();
                    String dataString = data == null ? null : data.toString();
                    str = dataString;
                    DebugLog.debug(TAG, "intent1 str:" + dataString);
                } catch (URISyntaxException e) {
                    DebugLog.debug(TAG, "URISyntaxException:" + e.getMessage());
                }
            }
            // Both a plain "//" and a JSON-escaped "\/\/" count as a link, so a value copied with
            // escaped slashes is still tried.
            if (!TextUtils.isEmpty(str) && (str.contains("//") || str.contains("\\/\\/"))) {
                if (LogicUtils.instance.isUriIntentExecutable(context, workSpaceItemEntity.from_pkg, str)) {
                    LogUtil.info(TAG, "updateIntentData start activity by deep link");
                    intent.setData(Uri.parse(str));
                }
            }
        }
    }

    /**
     * Fills an item's image view by precedence: a usable bitmap, then a Glide load of the uri for
     * types 2 and 3, a rounded icon for type 1, the item's icon resource, the annotation
     * thumbnail, the first attachment for type 20, then the launcher icon when z is true,
     * otherwise the view is hidden. Nothing is touched when the host activity is already
     * destroyed, so a late callback cannot start Glide on a dead activity.
     */
    public static void setImageViewFromResources(Context context, HwImageView hwImageView, Bitmap bitmap, UiItem uiItem, boolean z) {
        Activity hostActivity = CollectCenterUtils.getActivityFromContext(context);
        if (hostActivity != null && hostActivity.isDestroyed()) {
            LogUtil.info(TAG, "setImageViewFromResources return, activity is destroyed.");
        } else if (!isBlankBitmap(bitmap)) {
            hwImageView.setImageBitmap(bitmap);
        } else {
            String itemUri = uiItem.uri;
            long updateTime = uiItem.updateTime;
            int itemType = uiItem.type;
            if (!TextUtils.isEmpty(itemUri) && (itemType == 2 || itemType == 3)) {
                // The signature combines uri and updateTime, so an item updated under the same uri
                // gets a new cache entry in Glide instead of the old image.
                Glide.with(hwImageView).load(itemUri).signature(new VersionedCacheKey(itemUri, updateTime)).into(hwImageView);
            } else if (itemType == 1 && uiItem.iconRes != 0) {
                // The current drawable stays as placeholder so the view does not flash empty while
                // the rounded icon loads.
                Glide.with(hwImageView).as(Drawable.class).load(Integer.valueOf(uiItem.iconRes)).placeholder(hwImageView.getDrawable()).transform(new RoundedCorners(96)).into(hwImageView);
            } else if (uiItem.iconRes != 0) {
                Resources resources = context.getResources();
                int iconRes = uiItem.iconRes;
                hwImageView.setImageDrawable(resources.getDrawable(iconRes, null));
            } else if (uiItem.annotation != null) {
                Glide.with(context).load(uiItem.annotation.getThumbnailPath()).into(hwImageView);
            } else if (itemType == 20) {
                String uuid = uiItem.uuid;
                List contentUrls;
                if (TextUtils.isEmpty(uuid)) {
                    LogUtil.warn("LogicUtils", "getContentUrlsByUuid: uuid is empty");
                    contentUrls = Collections.emptyList();
                } else {
                    try {
                        contentUrls = ((AttachmentDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).attachmentDao()).getContentUrisByParent(uuid);
                    } catch (Exception e) {
                        LogUtil.error("LogicUtils", "getContentUrlsByUuid: error Uuid: " + uuid, e);
                        contentUrls = Collections.emptyList();
                    }
                }
                String firstContentUrl = "";
                if (!contentUrls.isEmpty()) {
                    firstContentUrl = (String) contentUrls.get(0);
                }
                Glide.with(hwImageView).load(firstContentUrl).signature(new VersionedCacheKey(firstContentUrl, updateTime)).into(hwImageView);
            } else if (z) {
                hwImageView.setImageResource(DrawableResourceIds.ic_launcher);
            } else {
                hwImageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Styles a list card by subType. Subtypes 4 and 8 and parking items become location cards with
     * a navigation or address button; 7, 3 and 6 get icons from the memory record stored under the
     * item uuid; every other subtype is left untouched. For subtype 7 the method may instead
     * switch uiItem.layoutId to the plain card layout and return, so it has to run before the
     * layout is chosen for that item.
     */
    public static void bindCardView(final FragmentActivity fragmentActivity, final ShowListViewModel showListViewModel, final UiItem uiItem, final ShowListViewHolder showListViewHolder) {
        int subType = uiItem.subType;
        Boolean bool = uiItem.isParkingSpace;
        String cardText = uiItem.text;
        // The card text is parsed into an ordered field map; without a location text there is
        // nothing to navigate to, so the card is left as it is.
        if (subType == 4 || subType == 8 || bool) {
            final LinkedHashMap<String, String> parseMap = (LinkedHashMap<String, String>) StringUtils2.parseFields(cardText);
            final String locationText = DateParser.getLocationText(parseMap);
            if (TextUtils.isEmpty(locationText)) {
                return;
            }
            HwTextView hwTextView = (HwTextView) showListViewHolder.itemView.findViewById(ViewIds.btn_card);
            HwTextView hwTextView2 = (HwTextView) showListViewHolder.itemView.findViewById(ViewIds.list_item_title_text_view);
            HwTextView hwTextView3 = (HwTextView) showListViewHolder.itemView.findViewById(ViewIds.list_item_subtitle_text_view);
            if (hwTextView3 != null) {
                hwTextView3.setMinLines(1);
            }
            if (hwTextView != null) {
                if (bool) {
                    View findViewById = showListViewHolder.itemView.findViewById(ViewIds.bottom_space);
                    hwTextView.setVisibility(View.VISIBLE);
                    findViewById.setVisibility(View.GONE);
                    // A parking card shows its button only when the parsed fields contain the
                    // fixed parking-position key; otherwise the bottom spacer takes its place,
                    // keeping the card height.
                    if (!parseMap.keySet().contains("停车位置")) {
                        hwTextView.setVisibility(View.GONE);
                        findViewById.setVisibility(View.VISIBLE);
                    }
                    hwTextView.setText("导航");
                    hwTextView.setBackground(fragmentActivity.getDrawable(DrawableResourceIds.car_navigate_button));
                } else {
                    if (hwTextView2 != null) {
                        hwTextView2.setTextColor(fragmentActivity.getColor(ColorRes.navigate_text_color));
                    }
                    ((HwImageView) showListViewHolder.itemView.findViewById(ViewIds.item_type_img)).setBackground(fragmentActivity.getDrawable(DrawableResourceIds.personal_info_ic_address));
                    HwTextView hwTextView4 = (HwTextView) showListViewHolder.itemView.findViewById(ViewIds.btn_address);
                    if (hwTextView4 != null) {
                        hwTextView4.setOnClickListener(view -> openAddressMap(showListViewModel, showListViewHolder, fragmentActivity, locationText));
                    }
                }
                // Set on both location variants; in delete mode handleCardAction toggles the row
                // checkbox instead of navigating.
                hwTextView.setOnClickListener(view -> handleCardAction(showListViewModel, showListViewHolder, fragmentActivity, locationText, uiItem));
                return;
            }
            return;
        } else if (uiItem.subType != 7 && uiItem.subType != 3) {
            if (uiItem.subType != 6) {
                return;
            }
        }
        String uuid = uiItem.uuid;
        // A date card keeps its special layout only for a record whose subCategory is one of the
        // two literals below and whose first date value yields a countdown text. A missing record,
        // another subCategory or an empty countdown switch the item to item_main_list_card.
        if (uiItem.subType == 7) {
            MemoryDataCacheMgr.getInstance();
            InformationRecord byDataId = ((MemoryAttachDaoImpl) AppDatabase.getInstance(MemoryDataCacheMgr.appContext).memoryAttachDao()).getByDataId(uuid);
            if (byDataId != null && ("\u751f\u65e5".equals(byDataId.subCategory) || "\u7eaa\u5ff5\u65e5".equals(byDataId.subCategory))) {
                ArrayList extractDateValues = DateParser.extractDateValues((LinkedHashMap) StringUtils2.parseFields(cardText));
                String daysText = extractDateValues.isEmpty() ? "" : DateParser.parseMonthDayToDays((String) extractDateValues.get(0));
                if (TextUtils.isEmpty(daysText)) {
                    uiItem.layoutId = LayoutIds.item_main_list_card;
                    return;
                }
            } else {
                uiItem.layoutId = LayoutIds.item_main_list_card;
                return;
            }
        }
        TextView textView = (HwTextView) showListViewHolder.itemView.findViewById(ViewIds.list_item_title_text_view);
        TextView textView2 = (HwTextView) showListViewHolder.itemView.findViewById(ViewIds.list_item_subtitle_text_view);
        HwImageView hwImageView = (HwImageView) showListViewHolder.itemView.findViewById(ViewIds.item_type_img);
        HwTextView hwTextView5 = (HwTextView) showListViewHolder.itemView.findViewById(ViewIds.btn_card);
        // Each of the four views must exist in the bound layout, otherwise the card is left
        // unstyled.
        if (textView == null || textView2 == null || hwTextView5 == null || hwImageView == null) {
            return;
        }
        textView2.setMinLines(1);
        if (uiItem.subType == 7) {
            textView.setTextColor(fragmentActivity.getResources().getColor(ColorRes.txt_date_color));
            hwTextView5.setVisibility(View.GONE);
            hwTextView5.setText(fragmentActivity.getText(StringResources2.add_schedule));
            hwTextView5.setBackground(fragmentActivity.getResources().getDrawable(DrawableResourceIds.bg_date_button));
            MemoryDataCacheMgr.getInstance();
            InformationRecord byDataId2 = ((MemoryAttachDaoImpl) AppDatabase.getInstance(MemoryDataCacheMgr.appContext).memoryAttachDao()).getByDataId(uuid);
            // The record is read again for each check; the birthday literal wins, then the
            // anniversary literal together with knowledge containing the marriage string chooses
            // the wedding icon, and anything else gets the general anniversary icon.
            boolean isBirthday = byDataId2 != null ? "\u751f\u65e5".equals(byDataId2.subCategory) : false;
            if (isBirthday) {
                hwImageView.setBackground(fragmentActivity.getDrawable(DrawableResourceIds.personal_info_ic_birthday));
            } else {
                MemoryDataCacheMgr.getInstance();
                InformationRecord byDataId3 = ((MemoryAttachDaoImpl) AppDatabase.getInstance(MemoryDataCacheMgr.appContext).memoryAttachDao()).getByDataId(uuid);
                boolean isWedding = byDataId3 != null && "\u7eaa\u5ff5\u65e5".equals(byDataId3.subCategory)
                        && byDataId3.knowledge.contains(MemoryDataCacheMgr.appContext.getString(StringResources2.personal_info_marry));
                if (isWedding) {
                    hwImageView.setBackground(fragmentActivity.getDrawable(DrawableResourceIds.personal_info_ic_wedding_anniversary));
                } else {
                    hwImageView.setBackground(fragmentActivity.getDrawable(DrawableResourceIds.personal_info_ic_general_anniversary));
                }
            }
            HwTextView hwTextView6 = (HwTextView) showListViewHolder.itemView.findViewById(ViewIds.txt_count_down);
            if (hwTextView6 != null) {
                ArrayList extractDateValues2 = DateParser.extractDateValues((LinkedHashMap) StringUtils2.parseFields(cardText));
                if (!extractDateValues2.isEmpty()) {
                    hwTextView6.setVisibility(View.VISIBLE);
                    String parseMonthDayToDays = DateParser.parseMonthDayToDays((String) extractDateValues2.get(0));
                    // A countdown of "0" shows a fixed label instead of a day count.
                    if ("0".equals(parseMonthDayToDays)) {
                        hwTextView6.setText("今天");
                    } else {
                        String string = fragmentActivity.getString(StringResources2.countdown_days, parseMonthDayToDays);
                        SpannableString spannableString = new SpannableString(string);
                        // Both spans cover from index 3 up to but not including the last
                        // character, so which part of the countdown_days text is enlarged depends
                        // on that resource's layout. The size is 16 scaled pixels, e.g. 48 px at a
                        // scaledDensity of 3; flag 17 is SPAN_INCLUSIVE_EXCLUSIVE.
                        spannableString.setSpan(new AbsoluteSizeSpan((int) (16.0F * CollectCenterApplication.baseInstance.getResources().getDisplayMetrics().scaledDensity)), 3, string.length() - 1, 17);
                        spannableString.setSpan(new TypefaceSpan(fragmentActivity.getString(R.string.magic_text_font_family_medium)), 3, string.length() - 1, 17);
                        hwTextView6.setText(spannableString);
                    }
                } else {
                    hwTextView6.setVisibility(View.GONE);
                }
            }
        } else if (uiItem.subType == 3) {
            hwTextView5.setVisibility(View.GONE);
            textView.setTextColor(DescriptorResolver2.resolveThemeColor(fragmentActivity, android.R.attr.textColorPrimary));
            MemoryDataCacheMgr.getInstance();
            InformationRecord byDataId4 = ((MemoryAttachDaoImpl) AppDatabase.getInstance(MemoryDataCacheMgr.appContext).memoryAttachDao()).getByDataId(uuid);
            if (byDataId4 != null && "\u7968\u636e".equals(byDataId4.category) && "\u53d1\u7968".equals(byDataId4.subCategory)) {
                hwImageView.setVisibility(View.VISIBLE);
                hwImageView.setBackground(fragmentActivity.getDrawable(DrawableResourceIds.personal_info_ic_ticket));
            } else {
                hwImageView.setVisibility(View.GONE);
            }
        } else {
            hwTextView5.setVisibility(View.GONE);
            MemoryDataCacheMgr.getInstance();
            InformationRecord byDataId5 = ((MemoryAttachDaoImpl) AppDatabase.getInstance(MemoryDataCacheMgr.appContext).memoryAttachDao()).getByDataId(uuid);
            if (byDataId5 != null && "\u8bc1\u4ef6".equals(byDataId5.category) && "\u8eab\u4efd\u8bc1".equals(byDataId5.subCategory)) {
                textView.setTextColor(fragmentActivity.getResources().getColor(ColorRes.txt_card_color));
                hwImageView.setBackground(fragmentActivity.getDrawable(DrawableResourceIds.personal_info_ic_certificate));
                hwImageView.setVisibility(View.VISIBLE);
                return;
            }
            MemoryDataCacheMgr.getInstance();
            InformationRecord byDataId6 = ((MemoryAttachDaoImpl) AppDatabase.getInstance(MemoryDataCacheMgr.appContext).memoryAttachDao()).getByDataId(uuid);
            if (byDataId6 != null && "\u8bc1\u4ef6".equals(byDataId6.category) && "\u8f66\u724c\u53f7".equals(byDataId6.subCategory)) {
                textView.setTextColor(DescriptorResolver2.resolveThemeColor(fragmentActivity, android.R.attr.textColorPrimary));
                hwImageView.setBackground(fragmentActivity.getDrawable(DrawableResourceIds.personal_info_ic_license_plate_number));
                hwImageView.setVisibility(View.VISIBLE);
                return;
            }
            hwImageView.setVisibility(View.GONE);
        }
    }

    public static void setRecyclerViewBottomPadding(Context context, boolean z, HwRecyclerView hwRecyclerView) {
        applyRecyclerViewBottomPadding(context.getResources(), z, hwRecyclerView);
    }

    /**
     * Keeps the current top padding and sets the other three sides; bottom is the custom bottom
     * menu height when z is true, else 0. A null view is ignored.
     */
    public static void applyRecyclerViewBottomPadding(Resources resources, boolean z, HwRecyclerView hwRecyclerView) {
        if (hwRecyclerView == null) {
            return;
        }
        int paddingTop = hwRecyclerView.getPaddingTop();
        if (!z) {
            hwRecyclerView.setPadding(0, paddingTop, 0, 0);
        } else {
            hwRecyclerView.setPadding(0, paddingTop, 0, resources.getDimensionPixelSize(DimenIds.custom_bottom_menu_height));
        }
    }

    /**
     * Opens the guidelines web page activity on the given URL; z is handed to
     * startActivityWithOptions unchanged.
     */
    public static void openGuidelinesWebPage(Context context, String str, boolean z) {
        Intent intent = new Intent();
        intent.setClassName(context, GuidelinesWebPageActivity.class.getName());
        intent.putExtra("web_url", str);
        CollectCenterUtils.startActivityWithOptions(context, intent, z);
    }

    /**
     * In delete mode a tap on the card button only toggles the row checkbox. Otherwise it starts
     * navigation to the location text and, for a non-null item, reports an event carrying the
     * item's uuid, name and type "0" together with version info.
     */
    public static void handleCardAction(ShowListViewModel showListViewModel, ShowListViewHolder showListViewHolder, FragmentActivity fragmentActivity, String str, UiItem uiItem) {
        if (showListViewModel.inDeleteMode) {
            stillKeepCheckBox(showListViewHolder);
            return;
        }
        new JumpUtils(fragmentActivity).jumpToNavigation(str);
        if (uiItem != null) {
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            linkedHashMap.put("id", uiItem.uuid);
            linkedHashMap.put("name", uiItem.name);
            linkedHashMap.put("type", String.valueOf(0));
            DataReportUtils.addVersionInfo(linkedHashMap);
            DataReportUtils.report("88140010108", uiItem.uuid, linkedHashMap);
        }
    }

    /**
     * Same delete-mode rule as handleCardAction; otherwise opens the address map with the location
     * text as both title and location name and a from-type of 3.
     */
    public static void openAddressMap(ShowListViewModel showListViewModel, ShowListViewHolder showListViewHolder, FragmentActivity fragmentActivity, String str) {
        if (showListViewModel.inDeleteMode) {
            stillKeepCheckBox(showListViewHolder);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(fragmentActivity, AddressMapActivity.class);
        intent.putExtra("extra_title", str);
        intent.putExtra("location_name", str);
        intent.putExtra("extra_from_type", 3);
        CollectCenterUtils.startActivitySafely(fragmentActivity, intent, false);
    }

    /**
     * Hands a prepared VIEW intent to the notepad app after checking, on the IO scheduler, the
     * support level it declares. The check replaces any pending preview in the shared
     * subscription, and the result is handled on the main scheduler.
     */
    public static void sendToNotepad(Activity activity, Intent intent, WorkSpaceItemEntity workSpaceItemEntity) {
        if (TextUtils.isEmpty("com.hihonor.notepad")) {
            Log.e(TAG, "isNewHonorPrintEnabled, context is null");
            return;
        }
        ArrayList<WorkSpaceItemEntity> arrayList = new ArrayList<>();
        arrayList.add(workSpaceItemEntity);
        if (subscription != null && !subscription.isDisposed()) {
            DisposableUtils.dispose(subscription);
            subscription = null;
        }
        Observable observable = Observable.fromCallable(() -> CollectCenterUtils.getNotePadSupportLevel(activity))
                .subscribeOn(RxSchedulers.getIoScheduler()).observeOn(MainScheduler.get());
        Observable mapped = RxUtils.onAssembly(new MapFunction(observable, (CompletionAction) () -> subscription = null, 1));
        // A notepad that declares no support level cannot open the item: the user is told to
        // upgrade it, or to install it when it is missing.
        ThrowingConsumer openInNotepad = level -> {
            // Only a positive level launches the preview, through startPreview with this single
            // entity as the item list.
            if ((Integer) level > 0) {
                startPreview(intent, arrayList, activity);
            } else if (ExportUtils.isPackageExist(activity, "com.hihonor.notepad")) {
                ToastUtils2.showToast(StringResources2.notepad_need_upgrade);
            } else {
                ToastUtils2.showToast(StringResources2.notepad_uninstall);
            }
        };
        CallbackObserver observer = new CallbackObserver(openInNotepad, FieldElement.errorConsumer, FieldElement.emptyAction);
        mapped.subscribe(observer);
        subscription = observer;
    }

    /**
     * Inverts the checked state of the row checkbox, as a tap on the row would. The view with id
     * item_checkbox must exist in the row; findViewById returns null otherwise and the call fails.
     */
    private static void stillKeepCheckBox(ShowListViewHolder showListViewHolder) {
        HwCheckBox hwCheckBox = (HwCheckBox) showListViewHolder.itemView.findViewById(ViewIds.item_checkbox);
        hwCheckBox.setChecked(!hwCheckBox.isChecked());
    }

    /**
     * Null and empty keywords are skipped, because every string contains "" and would otherwise
     * match.
     */
    private static boolean containsAny(String text, String[] keywords) {
        for (String keyword : keywords) {
            if (keyword != null && !keyword.isEmpty() && text.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Skips null and empty suffixes for the same reason as containsAny.
     */
    private static boolean endsWithAny(String text, String[] suffixes) {
        for (String suffix : suffixes) {
            if (suffix != null && !suffix.isEmpty() && text.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A label counts as sensitive when it contains any of the nine keywords or ends with the
     * single suffix; null is never sensitive.
     */
    public static boolean isSensitiveField(String str) {
        return str != null && (containsAny(str, new String[]{"\u8bc1\u53f7", "\u53f7\u7801", "\u62a4\u7167\u53f7", "\u8bc6\u522b\u4ee3\u53f7", "\u53d1\u52a8\u673a\u53f7", "\u8bc1\u4e66\u7f16\u53f7", "\u6237\u53f7", "\u5361\u53f7", "\u5bc6\u7801"}) || endsWithAny(str, new String[]{"\u8d26\u53f7"}));
    }

    /**
     * Masks "label：value" lines. Mode 0 fully masks values whose label ends with either of two
     * suffixes; mode 5 fully masks values whose label passes isSensitiveField; mode 6 keeps the
     * first 6 characters of a sensitive value and passes the last 4 to appendSuffix, starring the
     * rest. Any other mode, or null or empty text, returns the input unchanged.
     */
    public static String maskSensitiveText(int mode, String text) {
        if (mode == 5 || mode == 6 || mode == 0) {
            if (text == null || text.isEmpty()) {
                return text;
            }
            // String.split drops trailing empty strings, so trailing newlines of the input are not
            // in the result; empty lines in the middle are kept.
            String[] split = text.split("\n");
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < split.length; i++) {
                String line = split[i];
                int indexOf = line.indexOf(65306);
                String[] strArr = indexOf < 0 ? new String[]{line} : new String[]{line.substring(0, indexOf), line.substring(indexOf + 1)};
                // Full masking keeps the value's length: a 4-character value becomes "****".
                if (strArr.length == 2 && mode == 0 && endsWithAny(strArr[0], new String[]{"\u8d26\u53f7", "\u53f7\u7801"})) {
                    sb.append(strArr[0]).append('\uff1a').append(repeatAsterisks(strArr[1].length()));
                } else if (strArr.length != 2 || mode != 5 || !isSensitiveField(strArr[0])) {
                    if (strArr.length == 2 && mode == 6 && isSensitiveField(strArr[0])) {
                        String value = strArr[1];
                        // Only values of 11 characters or more are partly masked; shorter ones are
                        // written back unchanged. For an 18-character value, 18 - 6 - 4 = 8
                        // asterisks follow the first 6 characters.
                        if (value.length() >= 11) {
                            int length = (value.length() - 6) - 4;
                            if (length > 0) {
                                value = MiscUtils.appendSuffix(value, value.length() - 4, new StringBuilder().append(value.substring(0, 6)).append(repeatAsterisks(length)));
                            }
                        }
                        sb.append(strArr[0]).append('\uff1a').append(value);
                    } else {
                        sb.append(line);
                    }
                } else {
                    sb.append(strArr[0]).append('\uff1a').append(repeatAsterisks(strArr[1].length()));
                }
                // The newline goes between lines only, so a single-line input gets none.
                if (i < split.length - 1) {
                    sb.append('\n');
                }
            }
            return sb.toString();
        }
        return text;
    }

    /**
     * A count of 0 or less yields "".
     */
    public static String repeatAsterisks(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    /**
     * Emits the item's thumbnail, straight away from the bitmap cache when the item key is
     * present. On a miss the stored thumbnail is decoded on the computation scheduler, put into
     * the cache under the same key and delivered on the main scheduler; a missing item or
     * thumbnail ends the stream in an error.
     */
    public static Observable loadThumbnailObservable(final UiItem uiItem) {
        String cacheKey = uiItem.getItemKey();
        Bitmap bitmap = BitmapCache.INSTANCE.getBitmap(cacheKey);
        if (bitmap != null) {
            return Observable.just(bitmap);
        }
        Observable observable = Observable.fromCallable(() -> readThumbnail(uiItem))
                .subscribeOn(RxSchedulers.getComputationScheduler()).observeOn(MainScheduler.get());
        // Returns the bitmap unchanged, so the put is the step's only effect.
        ArgsFunction cacheBitmap = loaded -> {
            BitmapCache.INSTANCE.cache.put(cacheKey, loaded);
            return loaded;
        };
        return RxUtils.onAssembly(new MapFunction(observable, cacheBitmap, 2));
    }

    /**
     * The thumbnail stored with the item, decoded; fails when the item or its thumbnail is gone,
     * which ends the thumbnail stream in an error.
     */
    private static Bitmap readThumbnail(UiItem uiItem) {
        WorkSpaceItemEntity entity = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).workSpaceItemDao()).findByUuid(uiItem.uuid);
        if (entity == null || TextUtils.isEmpty(entity.getThumbnail())) {
            throw new IllegalStateException("no thumbnail for " + uiItem.uuid);
        }
        return BitmapUtils2.stringToBitmap(entity.getThumbnail());
    }

    /**
     * Maps the stored preference to one of six backgrounds by its value modulo 6; the order is
     * bg1, bg2, bg4, bg3, bg6, bg5. For example 7 % 6 = 1 gives bg2.
     */
    public static int getCollectionBackgroundResId(Context context) {
        int prefInt = AppUtils2.getPrefInt(context, "collectcenter", "collection_bg_res_ids");
        DebugLog.debug(StringFormatter.concatIntString(prefInt, "getCollectionBackgroundResId subItemType = "));
        // A negative preference gives a negative remainder in Java, which reaches the default and
        // so yields bg1.
        switch (prefInt % 6) {
            case 0:
                return DrawableResourceIds.item_collection_detail_bg1;
            case 1:
                return DrawableResourceIds.item_collection_detail_bg2;
            case 2:
                return DrawableResourceIds.item_collection_detail_bg4;
            case 3:
                return DrawableResourceIds.item_collection_detail_bg3;
            case 4:
                return DrawableResourceIds.item_collection_detail_bg6;
            case 5:
                return DrawableResourceIds.item_collection_detail_bg5;
            default:
                return DrawableResourceIds.item_collection_detail_bg1;
        }
    }

    /**
     * Looks through the online device list for a udid equal to the argument (TextUtils.equals, so
     * null matches null). With no match the result is getDevType of a DeviceInfo built with "-1"
     * as its third argument.
     */
    public static String getDeviceTypeByUdid(final String str) {
        return ProfileDeviceManager.getInstance(CollectCenterApplication.baseInstance).getOnlineDeviceInfoList().stream().filter(deviceInfo -> TextUtils.equals(deviceInfo.getUdidId(), str)).findFirst().orElse(new DeviceInfo(null, null, "-1", null)).getDevType();
    }

    /**
     * Gradient background for a document sub type, using the same codes 1 to 18 as
     * getDocumentIconResId; code 0 and any unknown code fall back to the plain rounded card.
     */
    public static int getDocumentBackgroundResId(int i) {
        switch (i) {
            case 1:
                return DrawableResourceIds.bg_gradient_document_pdf;
            case 2:
                return DrawableResourceIds.bg_gradient_document_word;
            case 3:
                return DrawableResourceIds.bg_gradient_document_xls;
            case 4:
                return DrawableResourceIds.bg_gradient_document_ppt;
            case 5:
                return DrawableResourceIds.bg_gradient_document_txt;
            case 6:
                return DrawableResourceIds.bg_gradient_document_html;
            case 7:
                return DrawableResourceIds.bg_gradient_document_rar;
            case 8:
                return DrawableResourceIds.bg_gradient_document_zip;
            case 9:
                return DrawableResourceIds.bg_gradient_document_7z;
            case 10:
                return DrawableResourceIds.bg_gradient_document_log;
            case 11:
                return DrawableResourceIds.bg_gradient_document_vcard;
            case 12:
                return DrawableResourceIds.bg_gradient_document_caj;
            case 13:
                return DrawableResourceIds.bg_gradient_document_epub;
            case 14:
                return DrawableResourceIds.bg_gradient_document_cad;
            case 15:
                return DrawableResourceIds.bg_gradient_document_xmind;
            case 16:
                return DrawableResourceIds.bg_gradient_document_keynote;
            case 17:
                return DrawableResourceIds.bg_gradient_document_numbers;
            case 18:
                return DrawableResourceIds.bg_gradient_document_pages;
            default:
                return DrawableResourceIds.bg_round_rectangle_card;
        }
    }

    /**
     * Grid icon for a document sub type; 0 has the unknown-file icon, and codes outside 0 to 18
     * return 0, meaning no resource.
     */
    public static int getDocumentIconResId(int i) {
        switch (i) {
            case 0:
                return DrawableResourceIds.hidisk_icon_unknown_grid_local;
            case 1:
                return DrawableResourceIds.hidisk_icon_pdf_grid_local;
            case 2:
                return DrawableResourceIds.hidisk_icon_word_grid_local;
            case 3:
                return DrawableResourceIds.hidisk_icon_xls_grid_local;
            case 4:
                return DrawableResourceIds.hidisk_icon_ppt_grid_local;
            case 5:
                return DrawableResourceIds.hidisk_icon_txt_grid_local;
            case 6:
                return DrawableResourceIds.hidisk_icon_html_grid_local;
            case 7:
                return DrawableResourceIds.hidisk_icon_rar_grid_local;
            case 8:
                return DrawableResourceIds.hidisk_icon_zip_grid_local;
            case 9:
                return DrawableResourceIds.hidisk_icon_7z_grid_local;
            case 10:
                return DrawableResourceIds.ic_log;
            case 11:
                return DrawableResourceIds.hidisk_svg_vcard_icon;
            case 12:
                return DrawableResourceIds.ic_caj;
            case 13:
                return DrawableResourceIds.ic_epub;
            case 14:
                return DrawableResourceIds.ic_cad;
            case 15:
                return DrawableResourceIds.ic_xmind;
            case 16:
                return DrawableResourceIds.ic_keynote;
            case 17:
                return DrawableResourceIds.ic_numbers;
            case 18:
                return DrawableResourceIds.ic_pages;
            default:
                return 0;
        }
    }

    /**
     * Icon for an express goods category. An empty or unknown category falls back to the pick-up
     * icon when z is true and the send icon otherwise.
     */
    public static int getExpressGoodsIconResId(String str, boolean z) {
        if (TextUtils.isEmpty(str)) {
            return z ? DrawableResourceIds.express_pick_up : DrawableResourceIds.express_send;
        }
        switch (str) {
            case "\u670d\u88c5":
                return DrawableResourceIds.express_goods_dress;
            case "\u4f53\u80b2\u8fd0\u52a8":
                return DrawableResourceIds.express_goods_sport;
            case "\u5bb6\u5177\u5bb6\u7535":
                return DrawableResourceIds.express_goods_fitment;
            case "\u5bb6\u5c45\u7528\u54c1":
                return DrawableResourceIds.express_goods_house;
            case "\u5ba0\u7269\u7528\u54c1":
                return DrawableResourceIds.express_goods_pet;
            case "\u6570\u7801\u4ea7\u54c1":
                return DrawableResourceIds.express_goods_digital;
            case "\u751f\u6d3b\u7528\u54c1":
                return DrawableResourceIds.express_goods_life;
            case "\u7f8e\u5986\u62a4\u80a4":
                return DrawableResourceIds.express_goods_beauty;
            case "\u9690\u79c1\u7269\u54c1":
                return DrawableResourceIds.express_goods_private;
            case "\u98df\u54c1\u996e\u6599":
                return DrawableResourceIds.express_goods_food;
            default:
                return z ? DrawableResourceIds.express_pick_up : DrawableResourceIds.express_send;
        }
    }

    /**
     * Returns 0 for an empty string or key, for invalid JSON and for a missing or non-numeric key,
     * so 0 cannot be told apart from a stored 0.
     */
    public static int getJsonInt(String jsonStr, String key) {
        if (TextUtils.isEmpty(jsonStr) || TextUtils.isEmpty(key)) {
            LogUtil.error(TAG, "getValueForJson jsonStr or value is null.");
            return 0;
        }
        try {
            return new JSONObject(jsonStr).optInt(key, 0);
        } catch (JSONException e) {
            LogUtil.error(TAG, "getFromAppName JSONException.");
            return 0;
        }
    }

    /**
     * Broad MIME type by item_type. Unknown types give "", which makePreviewIntent rejects unless
     * a file-path lookup supplies a type first.
     */
    public static String getMimeType(WorkSpaceItemEntity workSpaceItemEntity) {
        switch (workSpaceItemEntity.item_type) {
            case 1:
                return "application/*";
            case 2:
            case 9:
                return "image/*";
            case 3:
                return "video/*";
            case 4:
                return "audio/*";
            case 5:
            case 10:
                return "text/html";
            case 6:
            case 12:
            case 13:
                return "text/*";
            case 11:
                return "application/vnd.android.package-archive";
            default:
                return "";
        }
    }

    /**
     * Reads the stored thumbnail on the single scheduler without consulting or filling the bitmap
     * cache. A null item emits an empty String instead of a Bitmap, so subscribers receive either
     * type.
     */
    public static Observable getThumbnailObservable(UiItem uiItem) {
        if (uiItem == null) {
            return Observable.just("");
        }
        return Observable.fromCallable(() -> readThumbnail(uiItem)).subscribeOn(RxSchedulers.getSingleScheduler()).observeOn(MainScheduler.get());
    }

    /**
     * Grid column count for the item list. Picker activities use 3 columns and others 4;
     * fold-screen, split-screen and large-screen rules are tried in order, and the fallback is
     * that count when z is true and the window is not split, else 1. A null activity gives 1.
     */
    public static int getUpdateSpanCount(FragmentActivity fragmentActivity, boolean z) {
        if (fragmentActivity == null) {
            LogUtil.warn(TAG, "getUpdateSpanCountByConfig activity is null");
            return 1;
        }
        boolean isPickerActivity = (fragmentActivity instanceof AddMemoryActivity) || (fragmentActivity instanceof SetRecommendDetailActivity);
        int columnCount = isPickerActivity ? 3 : 4;
        boolean isInSplitScreen = CollectCenterUtils.isInSplitScreen(fragmentActivity);
        int width = SmallWindowManager.getWindowManager().getCurrentWindowMetrics().getBounds().width();
        boolean isVerticalInwardFold = ScreenManager.isVerticalInwardFold();
        // An unfolded fold screen outside split screen, and not a vertical inward fold, always
        // uses the full column count.
        if (ScreenUtils.hasFoldDisplayConfig() && ScreenUtils.isFoldScreen() && !isInSplitScreen && !isVerticalInwardFold) {
            return columnCount;
        }
        // In split screen on a fold screen, 2 columns need a window at least two 164 dp cards
        // wide, e.g. 984 px at a density of 3; narrower windows drop to 1.
        if (ScreenUtils.hasFoldDisplayConfig() && ScreenUtils.isFoldScreen() && isInSplitScreen && width >= CollectCenterUtils.dpToPixels(164) * 2 && !isVerticalInwardFold) {
            return 2;
        }
        if (ScreenUtils.hasFoldDisplayConfig() && ScreenUtils.isFoldScreen() && isInSplitScreen && width < CollectCenterUtils.dpToPixels(164) * 2 && !isVerticalInwardFold) {
            return 1;
        }
        if (ScreenUtils.isLargeScreen(fragmentActivity) && !isPickerActivity) {
            // Large non-picker screens fit as many 164 dp cards as the width minus both start
            // paddings allows, never fewer than 4. For example, (2400 - 2 * 72) / 492 = 4 columns.
            // When the context yields no activity, the float window width is used instead of the
            // display width.
            return Math.max(((CollectCenterUtils.getActivityFromContext(fragmentActivity) == null ? TabLayoutUtils.getFloatWindowWidth(fragmentActivity) : fragmentActivity.getResources().getDisplayMetrics().widthPixels) - (fragmentActivity.getResources().getDimensionPixelSize(R.dimen.magic_dimens_listcard_padding_start) * 2)) / CollectCenterUtils.dpToPixels(164), 4);
        }
        return (z && !isInSplitScreen) ? columnCount : 1;
    }

    /**
     * Returns null for an empty string or key and for invalid JSON, but "" for a missing key;
     * TextUtils.isEmpty treats both as absent.
     */
    public static String getJsonString(String jsonStr, String key) {
        if (TextUtils.isEmpty(jsonStr) || TextUtils.isEmpty(key)) {
            LogUtil.error(TAG, "getValueForJson jsonStr or value is null.");
            return null;
        }
        try {
            return new JSONObject(jsonStr).optString(key, "");
        } catch (JSONException e) {
            LogUtil.error(TAG, "getFromAppName JSONException.");
            return null;
        }
    }

    /**
     * Returns the smallest and largest fully visible adapter positions across all spans of a
     * staggered grid, e.g. first positions [3, 4] and last [9, 10] give (3, 10). The layout
     * manager must be a StaggeredGridLayoutManager or the cast fails; a null one or empty arrays
     * give (-1, -1).
     */
    public static Pair<Integer, Integer> findVisibleItemPositionRange(HwRecyclerView hwRecyclerView) {
        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) hwRecyclerView.getLayoutManager();
        int[] iArr = new int[0];
        int[] iArr2 = new int[0];
        if (staggeredGridLayoutManager != null) {
            iArr2 = staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(null);
            iArr = staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(null);
        }
        if (iArr2.length == 0 || iArr.length == 0) {
            LogUtil.error(TAG, "FindVisibleItemPositions error");
            return new Pair<>(-1, -1);
        }
        int length = iArr2.length + iArr.length;
        int[] iArr3 = new int[length];
        System.arraycopy(iArr2, 0, iArr3, 0, iArr2.length);
        System.arraycopy(iArr, 0, iArr3, iArr2.length, iArr.length);
        int minPosition = Integer.MAX_VALUE;
        int maxPosition = Integer.MIN_VALUE;
        // Both arrays are merged and scanned once; a span with no fully visible item reports -1,
        // which then becomes the minimum.
        for (int i = 0; i < length; i++) {
            if (iArr3[i] < minPosition) {
                minPosition = iArr3[i];
            }
            if (iArr3[i] > maxPosition) {
                maxPosition = iArr3[i];
            }
        }
        return new Pair<>(Integer.valueOf(minPosition), Integer.valueOf(maxPosition));
    }

    /**
     * Card height for a width i minus two 16 dp margins and two 6 dp paddings, with the aspect
     * ratio f rounded to 16:9, 4:3, 1:1 or 3:4. For example i = 1080, 48 px and 18 px dimensions
     * leave 948 px, and f = 1.6 gives 948 / 1.7777778 ≈ 533.25.
     */
    public static float calculateCardHeight(float f, int i) {
        float f2;
        int dimensionPixelSize = (i - (CollectCenterApplication.baseInstance.getResources().getDimensionPixelSize(DimenIds.custom_dp_16) * 2)) - (CollectCenterApplication.baseInstance.getResources().getDimensionPixelSize(DimenIds.custom_dp_6) * 2);
        if (f >= 1.55d) {
            f2 = dimensionPixelSize;
            f = 1.7777778f;
        } else if (f >= 1.15d) {
            f2 = dimensionPixelSize;
            f = 1.3333334f;
        } else if (f >= 0.85d) {
            f2 = dimensionPixelSize;
            f = 1.0f;
        } else {
            f2 = dimensionPixelSize;
            f = 0.75f;
        }
        return f2 / f;
    }

    /**
     * A 1x1 bitmap counts as blank along with null and recycled ones, so callers fall back to
     * loading the real image.
     */
    public static boolean isBlankBitmap(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled() || (bitmap.getWidth() == 1 && bitmap.getHeight() == 1);
    }

    /**
     * Tells whether the list needs room for the bottom menu. It is false on a large screen in
     * full-screen mode and on a phone in landscape outside multi-window; every other case, a null
     * activity included, gives true.
     */
    public static boolean shouldSetBottomPadding(FragmentActivity fragmentActivity) {
        if (fragmentActivity == null) {
            return true;
        }
        boolean isLargeScreen = ScreenUtils.isLargeScreen(fragmentActivity);
        if (isLargeScreen && CollectCenterUtils.isFullScreenMode(fragmentActivity)) {
            DebugLog.debug(TAG, "in pad fullScreenSelectMode, needn't setRecyclerViewBottomPadding");
            return false;
        }
        int rotation = SmallWindowManager.getWindowManager().getDefaultDisplay().getRotation();
        // Rotation 1 and 3 are Surface.ROTATION_90 and ROTATION_270, the landscape orientations.
        boolean z = rotation == 1 || rotation == 3;
        boolean isInMultiWindowMode = fragmentActivity.isInMultiWindowMode();
        if (isLargeScreen || !z || isInMultiWindowMode) {
            return true;
        }
        LogUtil.info(TAG, "in phone isLandscape not in multiWindowMode, needn't setRecyclerViewBottomPadding");
        return false;
    }

    /**
     * Only items whose path is a document are changed: item_type becomes 1 and sub_item_type is
     * derived from item_name on the passed entity right away, before the save runs on the IO
     * scheduler. The observer is not kept in the shared subscription, so a new preview does not
     * cancel the save.
     */
    public static void updateDataBase(final WorkSpaceItemEntity workSpaceItemEntity) {
        if (MimeTypeUtils.isDocumentFile(workSpaceItemEntity.path)) {
            workSpaceItemEntity.item_type = 1;
            workSpaceItemEntity.sub_item_type = MimeTypeUtils.getDocumentType(workSpaceItemEntity.item_name);
            Observable observable = Observable.fromCallable(() -> {
                WorkSpaceItemRepository.updateItem(workSpaceItemEntity);
                return workSpaceItemEntity;
            }).subscribeOn(RxSchedulers.getIoScheduler()).observeOn(MainScheduler.get());
            ThrowingConsumer saved = item -> LogUtil.info(TAG, "updateDataBase saved " + ((WorkSpaceItemEntity) item).item_uuid);
            observable.subscribe(new CallbackObserver(saved, FieldElement.errorConsumer, FieldElement.emptyAction));
        }
    }

    /**
     * Builds the external VIEW intent for an item, or returns null when the preview is started
     * elsewhere or cannot start. Web types go to makePreviewWebUrlIntent;
     * UnsupportedPreviewException is thrown for an empty MIME type or when a file item has no
     * handler; WebpageNotLoadedException can come from the web path.
     */
    public static Intent makePreviewIntent(WorkSpaceItemEntity workSpaceItemEntity, Activity activity) {
        String uri;
        LogUtil.info(TAG, "makePreviewIntent");
        if (workSpaceItemEntity == null) {
            LogUtil.info(TAG, "preView mEntity = null");
            return null;
        }
        int itemType = workSpaceItemEntity.item_type;
        // web pages and web urls are handled separately
        if (itemType == 5 || itemType == 12 || itemType == 17) {
            return makePreviewWebUrlIntent(workSpaceItemEntity, activity);
        }
        LogUtil.warn(TAG, "item_type is not WEB_PAGE && WEB_URL");
        String mimeType = getMimeType(workSpaceItemEntity);
        // The MIME type is refined by file name for images and videos, by path for documents, and
        // for every other item the case-insensitive path lookup replaces the type-based value.
        if (!TextUtils.isEmpty(workSpaceItemEntity.path) && (workSpaceItemEntity.item_type == 2 || workSpaceItemEntity.item_type == 3)) {
            String mimeTypeByFilePath = MimeTypeUtils.getMimeTypeByFilePath(workSpaceItemEntity.item_name);
            if (!TextUtils.isEmpty(mimeTypeByFilePath)) {
                mimeType = mimeTypeByFilePath;
            }
        } else if (!TextUtils.isEmpty(workSpaceItemEntity.path) && MimeTypeUtils.isDocumentFile(workSpaceItemEntity.path)) {
            String mimeTypeByFilePath2 = MimeTypeUtils.getMimeTypeByFilePath(workSpaceItemEntity.path);
            if (!TextUtils.isEmpty(mimeTypeByFilePath2)) {
                mimeType = mimeTypeByFilePath2;
            }
        } else if (TextUtils.isEmpty(workSpaceItemEntity.path) || TextUtils.isEmpty(workSpaceItemEntity.item_name) || !MimeTypeUtils.isApkFile(workSpaceItemEntity.item_name)) {
            mimeType = MimeTypeUtils.getMimeTypeIgnoreCase(workSpaceItemEntity.path);
        } else {
            // An APK with a path is not opened here: a VIEW intent on its FileProvider uri,
            // limited to the notepad app package, is handed to sendToNotepad.
            String mimeTypeByFilePath3 = MimeTypeUtils.getMimeTypeByFilePath(workSpaceItemEntity.path);
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setDataAndType(FileProvider.getUriForFile(activity, "com.hihonor.collectcenter.fileprovider", new File(workSpaceItemEntity.path)), mimeTypeByFilePath3);
                intent.addCategory("android.intent.category.DEFAULT");
                // The launch is asynchronous through sendToNotepad, so this branch always
                // returns null.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setPackage("com.hihonor.notepad");
                sendToNotepad(activity, intent, workSpaceItemEntity);
            } catch (ActivityNotFoundException e) {
                LogUtil.error(TAG, "selfIntent result ActivityNotFound" + e);
            } catch (Exception e2) {
                LogUtil.error(TAG, "selfIntent result Exception: " + e2);
            }
            return null;
        }
        if (TextUtils.isEmpty(mimeType)) {
            throw new UnsupportedPreviewException("onItemClick mime is empty.");
        }
        // Type 10 passes the MIME check and is then shown by previewEntityDirectly instead of an
        // external app.
        if (workSpaceItemEntity.item_type == 10) {
            previewEntityDirectly(workSpaceItemEntity, activity);
            return null;
        }
        // Items with from_type 4 and no stored uri take their uri from
        // DistributedFilesManagerUtils.
        if (workSpaceItemEntity.from_type == 4 && TextUtils.isEmpty(workSpaceItemEntity.uri)) {
            uri = DistributedFilesManagerUtils.getItemUri(workSpaceItemEntity);
        } else {
            uri = workSpaceItemEntity.uri;
        }
        if (uri == null) {
            LogUtil.info(TAG, "uriString is null");
            return null;
        }
        LogUtil.info(TAG, "uriString: " + uri);
        Uri parse = Uri.parse(uri);
        // Types 8 and 9 are local cache files: with a device udid the local cache directory is
        // replaced by that device's attach directory, and the file is shared through FileProvider.
        // All other items first need their original files to exist.
        if (workSpaceItemEntity.item_type == 9 || workSpaceItemEntity.item_type == 8) {
            if (!TextUtils.isEmpty(workSpaceItemEntity.device_udid)) {
                uri = uri.replace("/.com.hihonor.collectcenter/cache/data/local", "/.com.hihonor.collectcenter/cache/data/attach/" + DistributedFilesManagerUtils.getFilePathUdid(workSpaceItemEntity.device_udid));
            }
            parse = FileProvider.getUriForFile(activity, "com.hihonor.collectcenter", new File(uri));
        } else if (!AppUtils4.checkOriginFilesExist(workSpaceItemEntity)) {
            return null;
        }
        Intent intent2 = new Intent("android.intent.action.VIEW");
        intent2.setDataAndType(parse, mimeType);
        intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (1 == workSpaceItemEntity.item_type && 11 == workSpaceItemEntity.sub_item_type) {
            intent2.putExtra("needAnim", false);
        }
        // 65536 is PackageManager.MATCH_DEFAULT_ONLY. Items with an empty path skip the handler
        // check and their intent is returned as is.
        if (TextUtils.isEmpty(workSpaceItemEntity.path) || !activity.getPackageManager().queryIntentActivities(intent2, 65536).isEmpty()) {
            return intent2;
        }
        throw new UnsupportedPreviewException("onItemClick mimeType cannot open.");
    }

    /**
     * Handles types 5, 12 and 17. A type 5 page is shown in-app or refused according to its load
     * status; types 12 and 17 become a VIEW intent or, for one kind of private document, an in-app
     * dialog intent. Every other type throws UnsupportedPreviewException.
     */
    private static Intent makePreviewWebUrlIntent(WorkSpaceItemEntity workSpaceItemEntity, Activity activity) {
        Intent intent;
        switch (workSpaceItemEntity.item_type) {
            case 5:
                // Status 0 previews at once and returns null; status 1 throws
                // WebpageNotLoadedException, which buildPreviewIntent swallows; any other status
                // is unsupported.
                switch (workSpaceItemEntity.status) {
                    case 0:
                        previewEntityDirectly(workSpaceItemEntity, activity);
                        return null;
                    case 1:
                        throw new WebpageNotLoadedException("Webpage hasn't load complete!");
                    default:
                        throw new UnsupportedPreviewException("entity.status=" + workSpaceItemEntity.status);
                }
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 13:
            case 14:
            case 15:
            case 16:
            case 18:
            default:
                LogUtil.error(TAG, "makePreviewWebUrlIntent not right type " + workSpaceItemEntity.item_type);
                throw new UnsupportedPreviewException("type=" + workSpaceItemEntity.item_type);
            case 12:
            case 17:
                // A type 12 item with uri exactly "" and from_type 7 opens
                // PrivateDocPreviewDialogActivity. preview_intent_type_key 1 makes startPreview
                // request the HTML file and show a loading dialog instead of starting this intent
                // directly.
                if (workSpaceItemEntity.item_type == 12 && "".equals(workSpaceItemEntity.uri) && workSpaceItemEntity.from_type == 7) {
                    intent = new Intent();
                    intent.putExtra("doc_name", workSpaceItemEntity.item_name);
                    intent.putExtra("pkg_name", workSpaceItemEntity.from_pkg);
                    intent.setClassName(CollectCenterApplication.baseInstance.getPackageName(), PrivateDocPreviewDialogActivity.class.getName());
                    intent.putExtra("preview_intent_type_key", 1);
                } else {
                    intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(workSpaceItemEntity.uri));
                    updateIntentData(intent, workSpaceItemEntity, activity);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    LogUtil.info(TAG, "moveTaskToBack before preview WEB_URL");
                    // The host task is moved to the back before the external page opens; without a
                    // resolvable host activity only a log line is written.
                    SmallWindowManager smallWindowManager = SmallWindowManager.INSTANCE;
                    Activity hostActivity = CollectCenterUtils.getActivityFromContext(activity);
                    if (hostActivity != null) {
                        hostActivity.moveTaskToBack(false);
                    } else {
                        LogUtil.info("SmallWindowManager", "floatToCapsuleAnimationEnd");
                    }
                }
                return intent;
        }
    }

    /**
     * Shows a saved item inside the app. The original files must exist or
     * UnsupportedPreviewException is thrown; the preview action is reported after the preview is
     * started.
     */
    public static void previewEntityDirectly(WorkSpaceItemEntity workSpaceItemEntity, Activity activity) {
        if (!AppUtils4.checkOriginFilesExist(workSpaceItemEntity)) {
            throw new UnsupportedPreviewException("isOriginFileExist false");
        }
        ArrayList<WorkSpaceItemEntity> arrayList = new ArrayList<>();
        arrayList.add(workSpaceItemEntity);
        // Items with a note on a remote device that can save notes go through the synced-data
        // helper with task code 19; all others are shown by WebCollectPreviewUtils.previewNote.
        if (workSpaceItemEntity.has_note == 1 && !TextUtils.isEmpty(workSpaceItemEntity.device_udid) && DistributedFilesManager.getInstance(activity).getIsSupportSaveNote(workSpaceItemEntity.device_udid)) {
            new HandleSyncedDataForViewHelper(workSpaceItemEntity, false).executeTask(new MultiTaskRunnable(activity, workSpaceItemEntity, arrayList, 19));
        } else {
            WebCollectPreviewUtils.previewNote(activity, workSpaceItemEntity, arrayList);
        }
        ReportHelper.reportUserElementActionWithFrom(arrayList, 16, 0, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(activity)));
    }

    /**
     * Stacks drawable2 over drawable, inset by i pixels on every side; null when either drawable
     * is null.
     */
    public static LayerDrawable createLayeredDrawable(Drawable drawable, Drawable drawable2, int i) {
        if (drawable == null || drawable2 == null) {
            return null;
        }
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{drawable, drawable2});
        layerDrawable.setLayerInset(1, i, i, i, i);
        return layerDrawable;
    }

    /**
     * Entry point for previewing one item; returns the launched intent or null. A finishing
     * activity returns null at once. The intent comes from the self preview path or from
     * makePreviewIntent; preview exceptions become a toast and report, or a silent null, and the
     * intent gets extras by activity class and type before startPreview.
     */
    public static Intent buildPreviewIntent(WorkSpaceItemEntity workSpaceItemEntity, boolean isSelfPreviewType, Activity activity, boolean fromYoyo, boolean editMemory) {
        Intent intent;
        LogUtil.info(TAG, "previewCurrentItem isSelfPreviewType is " + isSelfPreviewType);
        if (activity.isFinishing()) {
            LogUtil.info(TAG, "previewCurrentItem activity is finishing");
            return null;
        }
        ArrayList<WorkSpaceItemEntity> arrayList = new ArrayList<>(1);
        arrayList.add(workSpaceItemEntity);
        boolean selfPreview = isSelfPreviewType;
        // For documents, self preview applies only to sub types 1, 2 and 5. All other documents go
        // through makePreviewIntent even when isSelfPreviewType is true.
        if (isSelfPreviewType && workSpaceItemEntity.item_type == 1) {
            int subItemType = workSpaceItemEntity.sub_item_type;
            StringFormatter.logInfoWithCount(subItemType, "isSupportSummary type:", TAG);
            selfPreview = subItemType == 1 || subItemType == 2 || subItemType == 5;
        }
        if (!selfPreview) {
            try {
                intent = makePreviewIntent(workSpaceItemEntity, activity);
            } catch (UnsupportedPreviewException e) {
                LogUtil.warn(TAG, "UnsupportedException: " + e);
                // Unsupported items are reported with code 140 instead of 0, then the user sees
                // the not-supported toast.
                ReportHelper.reportUserElementActionWithFrom(arrayList, 16, 140, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(activity)));
                ToastUtils2.showToast(StringResources2.toast_preview_not_support);
                return null;
            } catch (WebpageNotLoadedException e2) {
                LogUtil.warn(TAG, "Webpage hasn't load complete!");
                return null;
            }
        } else {
            // The self preview list holds a new entity carrying only the item uuid; every other
            // field keeps its default value.
            ArrayList arrayList2 = new ArrayList();
            NoteRecord noteRecord = new WorkSpaceItemEntity();
            noteRecord.item_uuid = workSpaceItemEntity.item_uuid;
            arrayList2.add(noteRecord);
            intent = new Intent(activity, PreviewActivity.class);
            intent.putParcelableArrayListExtra("click_list_data", arrayList2);
        }
        if (intent == null) {
            return null;
        }
        // Source extras are chosen by the activity's simple class name, so renaming any of these
        // three activities turns off its extras without a compile error.
        if (activity.getClass().getSimpleName().equals("CollectionDetailActivity")) {
            intent.putExtra("preview_from_colection_page", true);
        } else if (activity.getClass().getSimpleName().equals("FullScreenWindowActivity")) {
            intent.putExtra("preview_from_main_page", true);
        } else if (activity.getClass().getSimpleName().equals("ScheduleListActivity")) {
            intent.putExtra("key_preview_tab", "preview_tab_ai_summery");
            intent.putExtra("preview_from_colection_page", true);
        } else {
            Logger.w(TAG, "previewCurrentItem other activity:" + activity.getClass().getSimpleName());
        }
        intent.putExtra("preview_from_yoyo", fromYoyo);
        intent.putExtra("preview_edit_memory", editMemory);
        if (workSpaceItemEntity.item_type == 13) {
            intent.putExtra("preview_from_clip", true);
        }
        startPreview(intent, arrayList, activity);
        return intent;
    }

    /**
     * Launches a preview and reports it for a non-empty list. preview_intent_type_key 1 asks for
     * the HTML file of the webpage and shows a loading dialog guarded by a timeout; 2 starts the
     * intent in window mode; anything else starts the preview activity chosen for the first item's
     * type. An empty list returns without a report.
     */
    public static void startPreview(Intent intent, ArrayList<? extends WorkSpaceItemEntity> arrayList, Activity activity) {
        LogUtil.info(TAG, "previewData");
        if (arrayList.size() < 1) {
            LogUtil.warn(TAG, "previewData itemList is null");
            return;
        }
        int safeGetIntExtra = IntentUtils.safeGetIntExtra(intent, "preview_intent_type_key", 0);
        if (safeGetIntExtra == 1) {
            LoadingDialog loadingDialog = new LoadingDialog(activity);
            WebpageRequestCallback webpageRequestCallback = new WebpageRequestCallback(activity, loadingDialog);
            // The timeout starts before the request, so a request that never calls back still ends
            // the wait through the callback.
            webpageRequestCallback.startTimeout();
            DistributedFilesManager.getInstance(activity).requestCreateWebpageHtmlFile((List) arrayList, webpageRequestCallback);
            LogUtil.info(TAG, "previewData loading dialog showing");
            loadingDialog.showWaitDialog(activity.getString(StringResources2.loading));
            LogUtil.info(TAG, "previewData loading dialog done");
        } else if (safeGetIntExtra == 2) {
            CollectCenterUtils.startActivityInWindowMode(activity, intent);
        } else {
            CollectCenterUtils.previewStartPreviewActivity(arrayList.get(0).item_type, activity, intent);
        }
        // Runs for every non-empty list whichever branch launched the preview, including the
        // asynchronous webpage request.
        ReportHelper.reportPreviewAction(activity, (ArrayList) arrayList);
    }
}
