/*
 * Routes click events for many unrelated screens through one View.OnClickListener. Each instance
 * holds an integer action code and two objects, and onClick casts those objects to the types that
 * code expects before calling into them. The constructor fixes all three values, so a given
 * listener always runs the same handler; the caller must pair the code with matching target and
 * payload types, or the cast in onClick throws ClassCastException. Handlers range from list-row
 * taps that read a holder's adapter position, to validation before a collection is created, to a
 * long dispatch that turns a chosen popup menu label on a recognised text link into a dial,
 * message, browser, calendar, mail, delivery, flight or map action.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.help.Tip;
import com.hihonor.android.app.PackageManagerEx;
import com.hihonor.android.os.SystemPropertiesEx;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.R;
import com.hihonor.collectcenter.common.synceddatautils.HandleSyncedDataForViewHelper;
import com.hihonor.collectcenter.business.bill.bean.WalletBill;
import com.hihonor.collectcenter.business.personalinfo.AddressMapActivity;
import com.hihonor.collectcenter.business.personalinfo.PersonalInfoBottomSheetActivity;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.GuideDirectoryEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.fileprovider.ContactObserver;
import com.hihonor.collectcenter.gesturecollect.animation.LightAnimationManager;
import com.hihonor.collectcenter.magicservice.address.AddressMapBean;
import com.hihonor.collectcenter.magicservice.address.AddressUtils;
import com.hihonor.collectcenter.magicservice.bean.AddressBean;
import com.hihonor.collectcenter.magicservice.bean.ContactBean;
import com.hihonor.collectcenter.magicservice.bean.EntityBean;
import com.hihonor.collectcenter.magicservice.bean.ScheduleBean;
import com.hihonor.collectcenter.magicservice.bean.TimeBean;
import com.hihonor.collectcenter.manage.move.MoveMainActivity;
import com.hihonor.collectcenter.view.common.SmartTextView;
import com.hihonor.collectcenter.view.preview.PreviewOriginImageActivity;
import com.hihonor.collectcenter.xframe.ui.guidelines.UsageGuidelinesActivity;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwswitch.widget.HwSwitch;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.dorbebex.mage.effects.swipeeffect.Swipe;

import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;

/**
 * Nothing here keeps state between clicks. Repeated clicks on one listener rerun the same handler
 * against whatever the target object holds at that moment, such as a holder's current adapter
 * position or an activity's stored observer.
 */
public final class ActionClickListener3 implements View.OnClickListener {
    // Selects which of the click handlers in onClick runs.
    public final int action;
    /**
     * The object the chosen handler works on, such as a view holder, adapter, activity, dialog
     * controller or fragment helper. onClick casts it to the type its action code needs; for
     * action 15 it is the source string passed to the QA activity.
     */
    public final Object target;
    /**
     * Second argument for the handler: the bound item, a callback, a view, an intent or a menu
     * label, depending on the action code. Only action 6 checks it for null; the other handlers
     * cast or call it directly.
     */
    public final Object payload;

    /**
     * General constructor. Nothing checks that the code fits the object types, so a mismatch only
     * shows up as a ClassCastException when the view is clicked. Codes without a case of their
     * own, such as negatives or values above 26, fall to the default handler, which expects a
     * CollectActionMenu target and a CollectMenuItem payload.
     */
    public ActionClickListener3(int action, Object target, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    // Shortcut for the wallet bill click handler.
    public ActionClickListener3(BillListAdapter target, WalletBill payload, int variant) {
        // Always selects action 1, so a click goes to the bill adapter's item click listener with
        // this bill. The third argument is not stored.
        this.action = 1;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Handles action 26. It fills the map screen's search box with the tapped suggestion's
     * district and address. When the suggestion carries coordinates, it also recentres the map on
     * them, marks the spot and starts a reverse geocode. If the suggestion adapter has no
     * listener, the tap does nothing.
     */
    private final void moveToTip(View v) {
        AddressMapListener owner = ((SuggestAdapter) this.target).listener;
        if (owner != null) {
            AddressMapActivity activity = owner.activity;
            // The activity's suppressSuggest flag is raised before setQuery changes the text, so
            // it is already set when the query change happens.
            activity.suppressSuggest = true;
            SearchView searchView = activity.searchView;
            Tip tip = (Tip) this.payload;
            // Passing false only replaces the text; the query is not submitted. The district and
            // address are joined with no separator. A tip without a point stops after this line,
            // leaving the map, marker and current position as they were.
            searchView.setQuery(tip.getDistrict() + tip.getAddress(), false);
            if (tip.getPoint() != null) {
                LatLng newPos = new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude());
                activity.currentLatLng = newPos;
                // Keeps the map's current zoom level and only moves the camera target to the tip's
                // point, with an animation.
                CameraUpdate update = CameraUpdateFactory.newLatLngZoom(newPos, activity.aMap.getCameraPosition().zoom);
                activity.aMap.animateCamera(update);
                activity.showMarker(newPos);
                // The search mode is set before the asynchronous reverse geocode starts, so it is
                // already in place when any result comes back.
                activity.searchMode = 1;
                LatLng latLng = activity.currentLatLng;
                // Reverse geocodes the just-stored position with a 200 metre search radius. The
                // result arrives asynchronously through the activity's geocode search object, not
                // here. The soft keyboard is hidden afterwards.
                activity.geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 200.0F, "autonavi"));
                activity.hideInput();
            }
        }
    }

    /**
     * Reads target once into entry and switches on the action code. Each case casts entry and
     * payload for itself, so their types must match the code. Every case ends in break except the
     * duplicate-name branch of action 11, which returns early.
     */
    @Override
    public final void onClick(View v) {
        Object entry = this.target;
        switch (action) {
            case 0: {
                AiSearchViewHolder holder = (AiSearchViewHolder) entry;
                // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder is not
                // bound to a position, for example while it is being removed. In that case the
                // click is dropped instead of indexing the list with -1.
                if (holder.getAdapterPosition() != -1) {
                    int pos = holder.getAdapterPosition();
                    AiSearchItemListener callback = (AiSearchItemListener) this.payload;
                    // getClass on the callback throws NullPointerException at once if the payload
                    // is null, before anything is logged. The same idiom guards the other getClass
                    // calls in this method.
                    callback.getClass();
                    Logger4.debug("AiSearchFragment", "previewCurrentItem: " + pos);
                    AiSearchFragment fragment = callback.fragment;
                    FragmentActivity activity = fragment.getActivity();
                    // A fragment that is not attached to an activity returns null here, and no
                    // preview starts.
                    if (activity != null) {
                        // The position indexes the adapter's entity list directly and is cast to
                        // WorkSpaceItemEntity, so that list must match the rows on screen.
                        WorkSpaceItemEntity itemEntity = (WorkSpaceItemEntity) fragment.adapter.entityList.get(pos);
                        // The preview intent is built inside the lambda given to executeTask,
                        // which captures the entity and the activity. When it runs therefore
                        // depends on HandleSyncedDataForViewHelper. The entity's item type decides
                        // whether isPreviewType passes true.
                        new HandleSyncedDataForViewHelper(itemEntity, false).executeTask(() -> UiUtils.buildPreviewIntent(itemEntity, ConfigStore.isPreviewType(itemEntity.item_type), activity, false, false));
                    }
                }
                break;
            }
            case 1: {
                BillListAdapter adapter = (BillListAdapter) entry;
                WalletBillCallback cb = adapter.itemClickListener;
                // The adapter's item click listener may be unset; in that case the tap does
                // nothing.
                if (cb != null) {
                    cb.onWalletBill((WalletBill) this.payload);
                }
                break;
            }
            case 2: // aiso local-search click: moved to ActionClickListener3Unreached, no caller builds it
                break;
            case 3: {
                CasualNoteViewHolder viewHolder = (CasualNoteViewHolder) entry;
                viewHolder.getClass();
                ScheduleBean.DataBean item = (ScheduleBean.DataBean) this.payload;
                DebugLog.print("CasualNoteHolder", "Add schedule clicked: " + item.getEventTitle());
                // The event's formatted time and its title are passed to the holder's data store,
                // in that order.
                viewHolder.dataStore.insertSchedule(item.getFormattedTime(), item.getEventTitle());
                break;
            }
            case 4: {
                CasualNoteViewHolder viewHolder = (CasualNoteViewHolder) entry;
                viewHolder.getClass();
                ContactBean.DataBean item = (ContactBean.DataBean) this.payload;
                DebugLog.print("CasualNoteHolder", "Add contact clicked: " + item.getContactName());
                // The map starts with the detected phone under the key phone and the name under
                // the key name. fillPhoneInfoFromKeyword then receives the name and this same map,
                // so it can add or overwrite entries before the insert, which also gets the item's
                // phone number and address lists.
                HashMap<String, String> contact = new HashMap<>();
                contact.put("phone", item.getPhoneNumber());
                contact.put("name", item.getContactName());
                ContactObserver.fillPhoneInfoFromKeyword(item.getContactName(), contact);
                viewHolder.dataStore.insertContact(contact, item.getPhoneNumbers(), item.getAddresses());
                break;
            }
            case 5: // aiso local-search click: moved to ActionClickListener3Unreached, no caller builds it
                break;
            case 6: {
                CollectionViewHolder viewHolder = (CollectionViewHolder) entry;
                ItemActionListener listener = (ItemActionListener) this.payload;
                // With no listener the holder is only null-checked through getClass, and nothing
                // else happens.
                if (listener != null) {
                    // The position is read at click time, so it reflects later inserts or moves.
                    // It is passed on without a check for -1.
                    listener.onItemClick(viewHolder.getAdapterPosition());
                } else {
                    viewHolder.getClass();
                }
                break;
            }
            case 7: {
                AlertDialog dialog = ((DialogController) entry).dialog;
                ((DialogInterface.OnClickListener) this.payload).onClick(dialog, 0);
                break;
            }
            case 8: // aiso local-search click: moved to ActionClickListener3Unreached, no caller builds it
                break;
            case 9: {
                GuideViewHolder viewHolder = (GuideViewHolder) entry;
                int pos = viewHolder.getAdapterPosition();
                // A holder without a bound position ends the click before the guides list is
                // touched.
                if (pos == -1) {
                    break;
                }
                GuidelinesItemListener adapterData = (GuidelinesItemListener) this.payload;
                // The adapter position indexes the guides list directly, so that list must stay in
                // step with what the RecyclerView shows.
                GuideDirectoryEntity directoryItem = (GuideDirectoryEntity) adapterData.guides.get(pos);
                Context context = adapterData.recyclerView.getContext();
                // The URL is built from the entry's page number and the recycler view's context.
                // The page then opens through the listener's activity, and event code 7 is
                // reported with the same page number.
                String result = GuidelinesUtils.buildGuidelinesUrl(context, directoryItem.pageNum);
                UiUtils.openGuidelinesWebPage(adapterData.activity, result, false);
                ReportHelper.reportGuidelines(7, directoryItem.pageNum);
                break;
            }
            case 10: {
                GuideItem item = (GuideItem) entry;
                boolean showDot = false;
                String target = item.link;
                // Only a link containing the text 2000&version= counts as the update guide. Only
                // then is the holder's tip view hidden and the shown state stored through
                // StatisticsReporter.
                if (!TextUtils.isEmpty(target) && target.contains("2000&version=")) {
                    showDot = true;
                }
                // The dot takes no layout space.
                if (showDot) {
                    ((GuideViewHolder) (RecyclerView.ViewHolder) this.payload).tipView.setVisibility(View.GONE);
                    StatisticsReporter.setUpdateGuideRedDotShown(v.getContext());
                }
                // The report id is whatever follows the first ?id= in the link. For a link ending
                // in page?id=42 the split gives two segments, and 42 is reported with event code
                // 6. A link without ?id= yields one segment, and the default 1000 is reported.
                String[] segments = target.split("\\?id=");
                String reportId = segments.length > 1 ? segments[1] : "1000";
                ReportHelper.reportGuidelines(6, reportId);
                UiUtils.openGuidelinesWebPage(v.getContext(), target, false);
                break;
            }
            case 11: {
                InputNameAndSetHelper helper = (InputNameAndSetHelper) entry;
                // When ByteUtils.isFastClick reports a rapid repeat, the tap is only logged, and
                // none of the validation or saving below runs.
                if (ByteUtils.isFastClick()) {
                    Logger4.warn("InputNameAndSetHelper", "onViewClicked, isFastClick");
                } else {
                    String nameText = helper.nameEditText.getText().toString();
                    String query = helper.ruleEditText.getText().toString();
                    // The switch's checked state is read once here and passed on unchanged, to
                    // either the edit task or openCollectionDetail.
                    boolean isSet = ((HwSwitch) this.payload).isChecked();
                    CollectionCreateFragment.EditCallback callback = helper.listener;
                    CollectionCreateFragment fragment = callback.fragment;
                    // The name must be unique only when creating; in edit mode a name already in
                    // the database is accepted. The lookup reads every name through the DAO on the
                    // thread that handles the click.
                    if (!fragment.isEditMode) {
                        ArrayList names = ((ItemSetDao) AppDatabase.getInstance(CollectCenterApplication.baseInstance).getDao4()).getAllNames();
                        if (!names.isEmpty() && names.contains(nameText)) {
                            ToastUtils2.showToast("\u5408\u96c6\u540d\u5b57\u5df2\u5b58\u5728\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
                            // Returns from onClick without running the remaining checks and
                            // without any report call.
                            return;
                        }
                    }
                    Logger4.debug("CollectionCreateFragment", "query is " + query);
                    // An empty rule falls back to the name. For example, a name of Trips with an
                    // empty rule is validated and saved with Trips as its rule too.
                    if (TextUtils.isEmpty(query)) {
                        query = nameText;
                    }
                    // Special-character checks run on the name first, then on the rule; each stops
                    // at the first failure with its own toast. Empty text skips this check and is
                    // caught later by the length checks.
                    if (!TextUtils.isEmpty(nameText) && !StringUtils2.isLegalText(nameText)) {
                        ToastUtils2.showToast("\u5408\u96c6\u540d\u79f0\u4e0d\u80fd\u5305\u542b\u7279\u6b8a\u5b57\u7b26");
                    } else if (!TextUtils.isEmpty(query) && !StringUtils2.isLegalText(query)) {
                        ToastUtils2.showToast("\u5408\u96c6\u89c4\u5219\u4e0d\u80fd\u5305\u542b\u7279\u6b8a\u5b57\u7b26");
                    } else {
                        Context context = fragment.context;
                        String string;
                        String string2;
                        if (context != null) {
                            string = context.getString(R.string.check_the_compilation_later);
                            string2 = fragment.context.getString(R.string.create_collection);
                        } else {
                            string = "";
                            string2 = "";
                        }
                        // The trimmed name is compared against two reserved names read from string
                        // resources and one fixed literal. A match shows a toast, and nothing is
                        // saved or reported.
                        if (!TextUtils.equals(string, nameText.trim()) && !TextUtils.equals(string2, nameText.trim()) && !TextUtils.equals("\u53d6\u9910\u7801", nameText.trim())) {
                            // A missing collection uuid is reported as an empty string.
                            String setUuid = TextUtils.isEmpty(fragment.mcollectionUuid) ? "" : fragment.mcollectionUuid;
                            // The report flag is 3 in edit mode and 1 when creating. Each
                            // rejection below reports it with its own result code: 1003 risky
                            // name, 1004 risky rule, 1001 bad name length, 1002 bad rule length.
                            int flag = fragment.isEditMode ? 3 : 1;
                            // The name's risk check runs before the rule's, so when both are risky
                            // only 1003 is reported and the rule is never checked.
                            if (MemoryDataManager.getInstance().isRisky(nameText)) {
                                Logger4.debug("CollectionCreateFragment", "name has risk");
                                Context context3 = fragment.context;
                                // A null context skips only the toast; the failure is still
                                // reported.
                                if (context3 != null) {
                                    ToastUtils2.showToast(context3.getString(R.string.create_collection_name_error_toast));
                                }
                                ReportHelper.reportCreateResult(flag, setUuid, "1003", "");
                            } else if (MemoryDataManager.getInstance().isRisky(query)) {
                                Logger4.debug("CollectionCreateFragment", "rule has risk");
                                Context context4 = fragment.context;
                                if (context4 != null) {
                                    ToastUtils2.showToast(context4.getString(R.string.create_collection_rule_error_toast));
                                }
                                ReportHelper.reportCreateResult(flag, setUuid, "1004", "");
                            } else if (!nameText.isEmpty() && !nameText.trim().isEmpty() && nameText.length() <= 20) {
                                if (!query.isEmpty() && !query.trim().isEmpty() && query.length() <= 20) {
                                    CollectPreferenceLogger.logWithFlag("CollectionCreateFragment", new StringBuilder("handleConfirm isEditMode is "), fragment.isEditMode);
                                    if (fragment.isEditMode) {
                                        // In edit mode the callback, both texts and the switch
                                        // state go to TaskExecutor inside DispatchRunnable5, so
                                        // the update runs on the executor rather than in this
                                        // click. Create mode opens the new collection's detail
                                        // directly.
                                        TaskExecutor.getInstance().execute(new DispatchRunnable5(callback, nameText, query, isSet, 1));
                                    } else {
                                        fragment.openCollectionDetail(nameText, query, isSet, null);
                                        // After the detail opens, the exit_select_mode channel
                                        // receives TRUE, and success result 0 is reported with
                                        // create flag 1.
                                        EventBus.channel("exit_select_mode").post(Boolean.TRUE);
                                        ReportHelper.reportCreateResult(1, setUuid, "0", "");
                                    }
                                } else {
                                    Context context5 = fragment.context;
                                    if (context5 != null) {
                                        // The text 20 fills the placeholder in the limit message
                                        // and matches the numeric bound in the checks above;
                                        // change both together. The name-length branch below uses
                                        // the same message.
                                        ToastUtils2.showToast(String.format(context5.getString(R.string.create_collection_word_limit_toast_1), "20"));
                                    }
                                    Logger4.debug("CollectionCreateFragment", "rule length invalid");
                                    ReportHelper.reportCreateResult(flag, setUuid, "1002", "");
                                }
                            } else {
                                Context context6 = fragment.context;
                                if (context6 != null) {
                                    ToastUtils2.showToast(String.format(context6.getString(R.string.create_collection_word_limit_toast_1), "20"));
                                }
                                Logger4.debug("CollectionCreateFragment", "name length invalid");
                                ReportHelper.reportCreateResult(flag, setUuid, "1001", "");
                            }
                        } else {
                            ToastUtils2.showToast("\u5408\u96c6\u540d\u79f0\u4e0d\u80fd\u548c\u9884\u8bbe\u5408\u96c6\u91cd\u540d");
                        }
                    }
                }
                break;
            }
            case 12: {
                Swipe swipe = (Swipe) this.payload;
                ((LightAnimationManager) entry).removeSwipeOnClick(swipe, v);
                break;
            }
            case 13: // aiso local-search click: moved to ActionClickListener3Unreached, no caller builds it
                break;
            case 14: // aiso local-search click: moved to ActionClickListener3Unreached, no caller builds it
                break;
            case 15: {
                String source = (String) entry;
                Intent intent = (Intent) this.payload;
                try {
                    // Tries the first QA activity class. Only when that start throws
                    // SecurityException or ActivityNotFoundException is the second class tried.
                    // The click report with code 10 is sent only after the first attempt succeeds.
                    MemoryQaUtil.startMemoryQaActivity(intent, "com.hihonor.magicvoice.yoyomemory.qa.MemoryQaActivity", source);
                    DataReportUtils.reportClickAction(10);
                } catch (SecurityException | ActivityNotFoundException e) {
                    Logger4.debug("MemoryQaUtil", "startMemoryQaActivity new error %s" + e.getMessage());
                    try {
                        // A failure of this second attempt is logged and swallowed, so the click
                        // ends with no activity started and nothing reported.
                        MemoryQaUtil.startMemoryQaActivity(intent, "com.hihonor.magicvoice.voiceui.activity.MemoryQaActivity", source);
                    } catch (SecurityException | ActivityNotFoundException e2) {
                        Logger4.debug("MemoryQaUtil", "startMemoryQaActivity error %s" + e2.getMessage());
                    }
                }
                break;
            }
            case 16: {
                MoveMainActivity activity = (MoveMainActivity) entry;
                CallbackObserver temp = activity.observer;
                // A name request still running from an earlier tap is disposed before a new one
                // starts, so only the latest tap's pipeline stays subscribed through
                // activity.observer.
                if (temp != null && !temp.isDisposed()) {
                    Logger4.debug("MoveMainActivity", "mFolderNameDisposable is not disposed");
                    CallbackObserver current = activity.observer;
                    current.getClass();
                    DisposableUtils.dispose(current);
                }
                // The argument of Observable.just is evaluated before just is called, so
                // generateUniqueGroupName runs on the clicking thread. Only the delivery of its
                // result follows the io and main-thread schedulers.
                Observable stream = Observable.just(FieldElement.generateUniqueGroupName(activity)).subscribeOn(RxSchedulers.ioScheduler).observeOn(MainScheduler.mainThread());
                ActionRouter nameRouter = new ActionRouter(activity, 9);
                stream.getClass();
                // MapFunction applies the activity's router (mode 9) to the generated name.
                // RenameDialog's router (mode 10) then consumes the mapped value, errors go to
                // ErrorConsumer with code 27, and completion runs the shared empty action.
                Observable mapFunction = RxUtils.onAssembly(new MapFunction(stream, nameRouter, 1));
                ActionRouter renameRouter = new ActionRouter((RenameDialog) this.payload, 10);
                ErrorConsumer errorLogger = new ErrorConsumer(27);
                Action2 onComplete = FieldElement.emptyAction;
                mapFunction.getClass();
                CallbackObserver parent = new CallbackObserver(renameRouter, errorLogger, onComplete);
                mapFunction.subscribe(parent);
                // The new observer is stored so the next click can find and dispose it if it has
                // not finished.
                activity.observer = parent;
                break;
            }
            case 17: // aiso local-search click: moved to ActionClickListener3Unreached, no caller builds it
                break;
            case 18: {
                int i2 = PersonalInfoBottomSheetActivity.ZERO;
                PersonalInfoBottomSheetActivity activity = (PersonalInfoBottomSheetActivity) entry;
                activity.getClass();
                HwTextView hwTextView = (HwTextView) this.payload;
                int id = hwTextView.getId();
                int id2 = ViewIds.personal_info_important_date_content_tv;
                // Maps the tapped view to a state: 0 for the important-date content, 1 for the ID
                // card's effective date, 2 for its expiry date. Any other view only logs and
                // leaves the previous state in place.
                if (id == id2) {
                    activity.state = 0;
                } else if (id == ViewIds.personal_info_id_card_effective_date_tv) {
                    activity.state = 1;
                } else if (id == ViewIds.personal_info_id_card_expiry_date_tv) {
                    activity.state = 2;
                } else {
                    Logger4.debug("PersonalInfoBottomSheetActivity", "do nothing");
                }
                // Content types 2 and 9 to 13 open AddressMapActivity to pick a location instead
                // of showing a date picker, but only once a title has been typed. With an empty
                // title the tap does nothing.
                if (Set.of(2, 9, 10, 11, 12, 13).contains(activity.contentType)) {
                    String sTitle = activity.importantDateNameEdit.getText().toString();
                    if (!TextUtils.isEmpty(sTitle)) {
                        Intent intent = new Intent();
                        intent.setClass(activity, AddressMapActivity.class);
                        intent.putExtra("extra_from_type", activity.fromType);
                        intent.putExtra("extra_title", sTitle);
                        // The current content text, trimmed, is sent as the location name,
                        // together with the activity's fromType and the typed title.
                        intent.putExtra("location_name", activity.importantDateContentView.getText().toString().trim());
                        // The picked location comes back to the activity under request code 1004.
                        CollectCenterUtils.startActivityForResultPlain(activity, intent, 1004);
                    }
                } else {
                    int tappedDateField = activity.state;
                    // Both ID-card date fields force calendarType to the value 3 before parsing.
                    // The important-date field keeps whatever calendar type the activity already
                    // had.
                    if (tappedDateField == 1 || tappedDateField == 2) {
                        activity.calendarType = "3";
                    }
                    String sContent = hwTextView.getText().toString().trim();
                    if (!TextUtils.isEmpty(sContent)) {
                        int[] dateArr = DateParser.parseLunarOrSolarDate(sContent, activity.calendarType);
                        // With preset text, the picker opens only when parsing yields exactly
                        // three numbers; any other length skips it. Empty text opens the picker
                        // with no preset date. Both paths use the activity's title text and
                        // presenter.
                        if (dateArr.length == 3) {
                            DialogUtils.showDatePicker(activity, activity.titleView.getText().toString(), dateArr, activity.calendarType, activity.presenter);
                        }
                    } else {
                        DialogUtils.showDatePicker(activity, activity.titleView.getText().toString(), null, activity.calendarType, activity.presenter);
                    }
                }
                break;
            }
            case 19: {
                PersonalInfoEditListAdapter adapter = (PersonalInfoEditListAdapter) entry;
                PersonalInfoCallback callback = adapter.callback;
                if (callback != null) {
                    ((ActionRouter) callback).onDelete((PersonalInfoHolder) this.payload);
                }
                break;
            }
            case 20: // aiso local-search click: moved to ActionClickListener3Unreached, no caller builds it
                break;
            case 21: {
                PreviewOriginImageActivity activity = (PreviewOriginImageActivity) entry;
                Long l = (Long) this.payload;
                activity.handleYoyoFastPhoto(l);
                break;
            }
            case 22: {
                ContactBean.DataBean dataBean = (ContactBean.DataBean) this.payload;
                AddScheduleDelegate delegate = (AddScheduleDelegate) entry;
                // The tapped contact is stored on the delegate before the permission request, so
                // the delegate already holds it whatever the request does next.
                delegate.selectedContact = dataBean;
                delegate.host.requestContactPermission(dataBean);
                // Both reports need a host activity and a non-empty item uuid. Without them the
                // permission request still happens, but nothing is reported.
                if (delegate.host.getHostActivity() != null && !TextUtils.isEmpty(delegate.host.getItemUuid())) {
                    DataReportUtils.reportIntentSource(delegate.host.getHostActivity().getIntent(), delegate.host.getItemUuid(), 7);
                    DataReportUtils.reportAsyncFlags(22, 3, 2, delegate.host.getItemUuid(), false);
                }
                break;
            }
            case 23: {
                ConditionViewHolder holder = (ConditionViewHolder) entry;
                int pos = holder.getAdapterPosition();
                ItemSelectListener listener = (ItemSelectListener) this.payload;
                // The position is read when the tap happens and passed on with no check for -1.
                listener.onItemSelected(pos);
                break;
            }
            case 24: {
                ShowListViewHolder holder = (ShowListViewHolder) entry;
                int originPos = holder.getAdapterPosition();
                CollectPreferenceLogger.logWithFlag("ShowListAdapter", CollectPreferenceLogger.formatLog(originPos, "delete_btn click pos = ", " isShowCasual = "), holder.showCasual);
                // deleteListener is a static field on CollectionItemListAdapter, shared by every
                // adapter instance. When it is unset, the tap only logs a warning.
                if (CollectionItemListAdapter.deleteListener != null) {
                    ArrayList list = new ArrayList<>();
                    // The tapped item is wrapped in a one-element list. The delete dialog is
                    // created for a count of 1, and the same list is handed to
                    // DialogClickListener2 together with the listener.
                    list.add((UiItem) this.payload);
                    DeleteClickListener listener = (DeleteClickListener) CollectionItemListAdapter.deleteListener;
                    listener.getClass();
                    Logger4.debug("CollectionDetailFragment", "onDeleteClick pos = " + list);
                    CollectionDetailFragment fragment = listener.fragment;
                    // Without a view model no dialog is shown, and the item stays in place.
                    if (fragment.viewModel != null) {
                        CollectCenterUtils.showDialogWithLinks(CollectCenterUtils.createDeleteDialog(fragment.getContext(), list.size(), false, false, true, new DialogClickListener2(0, listener, list)));
                    } else {
                        Logger4.warn("CollectionDetailFragment", "ViewModel is null, cannot delete item at position: " + list);
                    }
                } else {
                    Logger4.warn("ShowListAdapter", "deleteClickListener= null");
                }
                break;
            }
            case 25: {
                SmartPopupHolder holder = (SmartPopupHolder) entry;
                PopupWindow popupWindow = holder.popupWindow;
                // The popup is dismissed first, whether or not a link action follows.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                SmartTextView target = holder.linkTarget;
                // Both the link target view and its link info must be present; otherwise the click
                // only closes the popup.
                if (target != null) {
                    LinkInfo item = holder.linkInfo;
                    SmartTextView smartTextView = target;
                    if (item != null) {
                        String type = item.type;
                        // The payload is the menu label that was picked. Each branch below
                        // compares it with localized string resources, so the popup must build its
                        // labels from the same resources for any action to match.
                        String content = (String) this.payload;
                        String msg = MiscUtils2.concatThree("onClick type = ", type, " tag = ") + content;
                        Logger4.debug(smartTextView.tag, msg);
                        Object linkEntity = item.entity;
                        type.getClass();
                        // The link type string selects the branch, and the entity must also be an
                        // instance of the matching class. A mismatch falls through to break with
                        // no action, as does an unknown type.
                        switch (type) {
                            case "phoneNum":
                                if (linkEntity instanceof EntityBean.PhoneNum) {
                                    String linkValue = ((EntityBean.PhoneNum) linkEntity).getNormalValue();
                                    Context appContext = CollectCenterApplication.baseInstance.getApplicationContext();
                                    if (content.equals(appContext.getString(R.string.smart_textview_popup_call_tmp))) {
                                        // isEmptyContent is checked before the dial, message and
                                        // add-contact intents. The note and copy actions pass the
                                        // value on without that check.
                                        if (SmartPopUtil.isEmptyContent(appContext, linkValue)) {
                                            break;
                                        }
                                        // ACTION_DIAL with a tel: URI opens the dialer with the
                                        // number filled in but does not place the call.
                                        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + linkValue));
                                        // FLAG_ACTIVITY_NEW_TASK is
                                        // required because these intents are started from the
                                        // application context, not an activity.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        SmartPopUtil.startActivityWithAnimation(appContext, intent);
                                        break;
                                    } else if (content.equals(appContext.getString(R.string.smart_textview_popup_send_message_tmp))) {
                                        if (SmartPopUtil.isEmptyContent(appContext, linkValue)) {
                                            break;
                                        }
                                        // The smsto: scheme with ACTION_SENDTO opens a messaging
                                        // app addressed to this number.
                                        Uri uri = Uri.parse("smsto:" + linkValue);
                                        Intent intent = new Intent("android.intent.action.SENDTO", uri);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        SmartPopUtil.startActivityWithAnimation(appContext, intent);
                                        break;
                                    } else if (content.equals(appContext.getString(R.string.smart_textview_popup_add_to_contacts_tmp))) {
                                        if (SmartPopUtil.isEmptyContent(appContext, linkValue)) {
                                            break;
                                        }
                                        // Opens the insert-or-edit contact screen with the number
                                        // in the phone extra, so the user can add it to a new or
                                        // existing contact.
                                        Intent intent = new Intent("android.intent.action.INSERT_OR_EDIT");
                                        intent.setType("vnd.android.cursor.item/person");
                                        intent.setType("vnd.android.cursor.item/contact");
                                        intent.setType("vnd.android.cursor.item/raw_contact");
                                        intent.putExtra("phone", linkValue);
                                        intent.putExtra("phone_type", 2);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        SmartPopUtil.startActivityWithAnimation(appContext, intent);
                                        break;
                                    } else if (content.equals(appContext.getString(R.string.smart_textview_popup_add_note_tmp))) {
                                        SmartPopUtil.shareToNotepad(appContext, linkValue);
                                        break;
                                    } else if (content.equals(appContext.getString(R.string.copy))) {
                                        SmartPopUtil.copyText(appContext, linkValue);
                                    }
                                }
                                break;
                            case "url":
                                if (linkEntity instanceof EntityBean.Url) {
                                    String linkValue = ((EntityBean.Url) linkEntity).getNormalValue();
                                    Context urlContext = CollectCenterApplication.baseInstance.getApplicationContext();
                                    // Starts from a preset browser package. It is replaced by the
                                    // default handler for web links when that handler resolves to
                                    // a named package other than the one excluded below.
                                    String browserPkg = "com.hihonor.baidu.browser";
                                    if (content.equals(urlContext.getString(R.string.smart_textview_popup_open_in_browser_tmp))) {
                                        Context urlContext2 = CollectCenterApplication.baseInstance.getApplicationContext();
                                        if (SmartPopUtil.isEmptyContent(urlContext2, linkValue)) {
                                            break;
                                        }
                                        try {
                                            if (new URI(linkValue).getHost() == null && !linkValue.startsWith("https://") && !linkValue.startsWith("http://") && !linkValue.startsWith("ftp://")) {
                                                linkValue = "http://".concat(linkValue);
                                            }
                                        } catch (URISyntaxException e3) {
                                            Logger4.warn("SmartPopUtil", "processUrl URISyntaxException");
                                        }
                                        Uri uri2 = Uri.parse(linkValue);
                                        Intent intent = new Intent("android.intent.action.VIEW", uri2);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        Intent queryIntent = new Intent("android.intent.action.VIEW");
                                        // The query intent carries a bare http: URI, so
                                        // resolveActivity returns whichever activity the system
                                        // would pick for a plain web link.
                                        queryIntent.setData(Uri.parse("http:"));
                                        PackageManager pm = urlContext2.getPackageManager();
                                        ResolveInfo resolveInfo = pm.resolveActivity(queryIntent, 0);
                                        if (resolveInfo != null) {
                                            ActivityInfo activityInfo = resolveInfo.activityInfo;
                                            if (activityInfo != null && !TextUtils.isEmpty(activityInfo.packageName) && !TextUtils.equals("com.hihonor.android.internal.app", resolveInfo.activityInfo.packageName)) {
                                                browserPkg = resolveInfo.activityInfo.packageName;
                                            }
                                        }
                                        boolean pkgEnabled = false;
                                        // The browser is pinned with setPackage only when it is
                                        // installed and its ApplicationInfo says enabled.
                                        // Otherwise the intent stays implicit, and the system
                                        // chooses a handler when it starts.
                                        if (SmartPopUtil.isAppInstalled(browserPkg)) {
                                            if (!TextUtils.isEmpty(browserPkg)) {
                                                try {
                                                    PackageManager manager = urlContext2.getPackageManager();
                                                    ApplicationInfo appInfo = manager.getApplicationInfo(browserPkg, 0);
                                                    Logger4.debug("SmartPopUtil", "isPkgEnabled : " + appInfo.enabled);
                                                    pkgEnabled = appInfo.enabled;
                                                } catch (PackageManager.NameNotFoundException e4) {
                                                    Logger4.debug("SmartPopUtil", "NameNotFoundException");
                                                }
                                            }
                                            if (pkgEnabled) {
                                                intent.setPackage(browserPkg);
                                            }
                                        }
                                        SmartPopUtil.startActivityWithAnimation(urlContext2, intent);
                                        break;
                                    } else if (content.equals(urlContext.getString(R.string.smart_textview_popup_add_to_bookmark_tmp))) {
                                        if (SmartPopUtil.isEmptyContent(urlContext, linkValue)) {
                                            break;
                                        }
                                        // Bookmarks are tried in order. First comes the preset
                                        // browser's own favourite action, if it is installed. Next
                                        // is an INSERT into the browser bookmarks provider, if any
                                        // activity resolves it. Last comes the ADDBOOKMARK action,
                                        // started without any resolve check.
                                        if (SmartPopUtil.isAppInstalled("com.hihonor.baidu.browser")) {
                                            Intent intent = new Intent();
                                            intent.setAction("com.hihonor.baidu.browser.ACTION_FAVOR_OPERATOR_OUTER_ADD");
                                            intent.addCategory("android.intent.category.DEFAULT");
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            Bundle bundle = new Bundle();
                                            // The link value serves as both the bookmark title and
                                            // its URL, here and in both fallbacks.
                                            bundle.putString("title", linkValue);
                                            bundle.putString("url", linkValue);
                                            intent.putExtras(bundle);
                                            SmartPopUtil.startActivityWithAnimation(urlContext, intent);
                                            break;
                                        }
                                        Intent intent = new Intent("android.intent.action.INSERT", Uri.parse("content://browser/bookmarks"));
                                        intent.putExtra("title", linkValue);
                                        intent.putExtra("url", linkValue);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        PackageManager pm = urlContext.getPackageManager();
                                        List<ResolveInfo> resolveList = pm.queryIntentActivities(intent, 32);
                                        if (resolveList != null && resolveList.size() > 0) {
                                            SmartPopUtil.startActivityWithAnimation(urlContext, intent);
                                            break;
                                        } else {
                                            Logger4.debug("SmartPopUtil", "addChromeBookMark");
                                            Intent intent2 = new Intent("com.android.chrome.ADDBOOKMARK");
                                            intent2.putExtra("title", linkValue);
                                            intent2.putExtra("url", linkValue);
                                            intent2.addCategory("android.intent.category.DEFAULT");
                                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            SmartPopUtil.startActivityWithAnimation(urlContext, intent2);
                                            break;
                                        }
                                    } else if (content.equals(urlContext.getString(R.string.smart_textview_popup_add_note_tmp))) {
                                        SmartPopUtil.shareToNotepad(urlContext, linkValue);
                                        break;
                                    } else if (content.equals(urlContext.getString(R.string.copy))) {
                                        SmartPopUtil.copyText(urlContext, linkValue);
                                        break;
                                    } else if (content.equals(urlContext.getString(R.string.share))) {
                                        SmartPopUtil.shareText(urlContext, linkValue);
                                    }
                                }
                                break;
                            case "idNo":
                                if (linkEntity instanceof EntityBean.IdNo) {
                                    String linkValue = ((EntityBean.IdNo) linkEntity).getNormalValue();
                                    Context idContext = CollectCenterApplication.baseInstance.getApplicationContext();
                                    if (content.equals(idContext.getString(R.string.smart_textview_popup_add_note_tmp))) {
                                        // Identity numbers offer only note, copy and share. None
                                        // of them goes through the isEmptyContent check.
                                        SmartPopUtil.shareToNotepad(idContext, linkValue);
                                        break;
                                    } else if (content.equals(idContext.getString(R.string.copy))) {
                                        SmartPopUtil.copyText(idContext, linkValue);
                                        break;
                                    } else if (content.equals(idContext.getString(R.string.share))) {
                                        SmartPopUtil.shareText(idContext, linkValue);
                                    }
                                }
                                break;
                            case "time":
                                if (linkEntity instanceof TimeBean.Data.TimeItem) {
                                    TimeBean.Data.TimeItem timeEntity = (TimeBean.Data.TimeItem) linkEntity;
                                    Context timeContext = CollectCenterApplication.baseInstance.getApplicationContext();
                                    if (content.equals(timeContext.getString(R.string.add_schedule))) {
                                        Intent intent3 = new Intent("android.intent.action.VIEW");
                                        intent3.setData(Uri.parse("calendar://com.hihonor.calendar/event_new"));
                                        // The calendar intent is built either way, but
                                        // SuggestTimeConsumer receives it only when getSuggestTime
                                        // is non-null; with no suggested time nothing further
                                        // happens. Mode 0 is used for the schedule label and mode
                                        // 1 for the task label.
                                        Optional.ofNullable(timeEntity.getSuggestTime()).ifPresent(new SuggestTimeConsumer(0, timeContext, intent3));
                                        break;
                                    } else if (content.equals(timeContext.getString(R.string.add_tasks))) {
                                        Intent intent2 = new Intent("android.intent.action.VIEW");
                                        intent2.setData(Uri.parse("calendar://com.hihonor.calendar/event_new"));
                                        Optional.ofNullable(timeEntity.getSuggestTime()).ifPresent(new SuggestTimeConsumer(1, timeContext, intent2));
                                    }
                                }
                                break;
                            case "email":
                                if (linkEntity instanceof EntityBean.Email) {
                                    String linkValue = ((EntityBean.Email) linkEntity).getNormalValue();
                                    Context emailContext = CollectCenterApplication.baseInstance.getApplicationContext();
                                    if (content.equals(emailContext.getString(R.string.smart_textview_popup_end_email_tmp))) {
                                        if (SmartPopUtil.isEmptyContent(emailContext, linkValue)) {
                                            break;
                                        } else if (TextUtils.isEmpty(SmartPopUtil.getAppLabel("com.hihonor.email"))) {
                                            String emailPkg = "";
                                            List<String> list = PackageManagerEx.getScanInstallList();
                                            if (list != null && list.size() != 0) {
                                                for (String str : list) {
                                                    // getPackageArchiveInfo reads each listed path as an
                                                    // APK file, and the loop stops at the first match.
                                                    PackageInfo info = emailContext.getPackageManager().getPackageArchiveInfo(str, 1);
                                                    if (info != null && TextUtils.equals("com.hihonor.email", info.packageName)) {
                                                        emailPkg = str;
                                                        break;
                                                    }
                                                }
                                                if (!TextUtils.isEmpty(emailPkg)) {
                                                    ToastUtils2.showToastResId(R.string.magic_text_not_application_hint);
                                                }
                                            } else {
                                                Logger4.info("SmartPopUtil", "scanInstallList is null");
                                            }
                                            break;
                                        } else {
                                            // With the mail app present, ACTION_SENDTO with a
                                            // mailto: URI opens a compose screen addressed to the
                                            // link value.
                                            Intent intent = new Intent("android.intent.action.SENDTO");
                                            intent.setData(Uri.parse("mailto:" + linkValue));
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            SmartPopUtil.startActivityWithAnimation(emailContext, intent);
                                            break;
                                        }
                                    } else if (content.equals(emailContext.getString(R.string.copy))) {
                                        SmartPopUtil.copyText(emailContext, linkValue);
                                        break;
                                    } else if (content.equals(emailContext.getString(R.string.share))) {
                                        SmartPopUtil.shareText(emailContext, linkValue);
                                    }
                                }
                                break;
                            case "expressNo":
                                if (linkEntity instanceof EntityBean.ExpressNo) {
                                    String linkValue = ((EntityBean.ExpressNo) linkEntity).getNormalValue();
                                    Context expressContext = CollectCenterApplication.baseInstance.getApplicationContext();
                                    if (content.equals(expressContext.getString(R.string.smart_textview_popup_check_delivery_tmp))) {
                                        // Check-delivery needs both express card support and a
                                        // system magic version of at least 8.0. Trace-delivery
                                        // below checks only card support.
                                        boolean isHiBoard = SmartPopUtil.isHiboardSupportExpressCard();
                                        String magicVersion = SystemPropertiesEx.get("msc.config.magic.version", "");
                                        Logger4.debug("SmartPopUtil", "magicVersion:" + magicVersion);
                                        String[] curKeys = magicVersion.split("\\.");
                                        String[] baseKeys = "8.0".split("\\.");
                                        int max = Math.max(curKeys.length, baseKeys.length);
                                        boolean supported = true;
                                        try {
                                            // Compares version parts numerically from the left,
                                            // padding the shorter one with zeros, and stops at the
                                            // first difference. So 9.1 against 8.0 stops at 9 > 8
                                            // and stays supported, 7.9 stops at 7 < 8 and is not,
                                            // and 8 equals 8.0 after padding, so it is supported.
                                            for (int i = 0; i < max; i++) {
                                                int curPart = i < curKeys.length ? Integer.parseInt(curKeys[i]) : 0;
                                                int basePart = i < baseKeys.length ? Integer.parseInt(baseKeys[i]) : 0;
                                                if (curPart > basePart) {
                                                    break;
                                                }
                                                if (curPart < basePart) {
                                                    supported = false;
                                                    break;
                                                }
                                            }
                                        } catch (NumberFormatException e) {
                                            // A missing or unreadable version counts as too old.
                                            supported = false;
                                        }
                                        if (isHiBoard && supported) {
                                            SmartPopUtil.doInquiry(linkValue, "express://com.hihonor.hiboard/noCheckLoginDetail?trackingNo=", "com.hihonor.hiboard");
                                            break;
                                        } else if (TextUtils.isEmpty(SmartPopUtil.getDeeplinkType())) {
                                            Logger4.debug("SmartPopUtil", "jump to mark");
                                            break;
                                        } else {
                                            SmartPopUtil.doInquiry(linkValue, "express://com.hihonor.servicecenter/noCheckLoginDetail?trackingNo=", "com.hihonor.servicecenter");
                                            break;
                                        }
                                    } else if (content.equals(expressContext.getString(R.string.smart_textview_popup_trace_delivery_tmp))) {
                                        if (SmartPopUtil.isHiboardSupportExpressCard()) {
                                            SmartPopUtil.doTrack(linkValue, "express://com.hihonor.hiboard/track?trackingNo=", "com.hihonor.hiboard");
                                            break;
                                        } else if (TextUtils.isEmpty(SmartPopUtil.getDeeplinkType())) {
                                            Logger4.debug("SmartPopUtil", "doTrack,jump to mark");
                                            break;
                                        } else {
                                            SmartPopUtil.doTrack(linkValue, "express://com.hihonor.servicecenter/track?trackingNo=", "com.hihonor.servicecenter");
                                            break;
                                        }
                                    } else if (content.equals(expressContext.getString(R.string.smart_textview_popup_add_note_tmp))) {
                                        SmartPopUtil.shareToNotepad(expressContext, linkValue);
                                        break;
                                    } else if (content.equals(expressContext.getString(R.string.copy))) {
                                        SmartPopUtil.copyText(expressContext, linkValue);
                                        break;
                                    } else if (content.equals(expressContext.getString(R.string.share))) {
                                        SmartPopUtil.shareText(expressContext, linkValue);
                                    }
                                }
                                break;
                            case "flightNo":
                                if (linkEntity instanceof EntityBean.FlightNo) {
                                    String linkValue = ((EntityBean.FlightNo) linkEntity).getNormalValue();
                                    Context flightContext = CollectCenterApplication.baseInstance.getApplicationContext();
                                    if (content.equals(flightContext.getString(R.string.smart_textview_popup_check_flights_tmp))) {
                                        // An empty label for the flight app counts as not
                                        // installed, and a hint toast is shown instead of a deep
                                        // link.
                                        if (TextUtils.isEmpty(SmartPopUtil.getAppLabel("com.umetrip.android.msky.app"))) {
                                            CollectCenterApplication.baseInstance.getApplicationContext().getString(R.string.app_umetrip_msky);
                                            ToastUtils2.showToastResId(R.string.magic_text_not_application_hint);
                                        } else {
                                            String pattern = "yyyy-MM-dd";
                                            // Today's date is formatted with Locale.US, so its
                                            // digits stay ASCII whatever the device locale. It
                                            // goes into the deep link as the departure date, next
                                            // to the flight number, inside JSON escaped within the
                                            // link text.
                                            String date = new SimpleDateFormat(pattern, Locale.US).format(new Date());
                                            Logger4.debug("SmartPopUtil", "date: " + date);
                                            String deepLink = "umetrip://router?##{\"jumpType\":\"noAdvert\",\"parameter\":\"" + "{\\\"flightNo\\\":\\\"" + linkValue + "\\\"" + ",\\\"deptFlightDate\\\":\\\"" + date + "\\\"" + "}" + "\",\"targetPageId\":\"106002\"}";
                                            SmartPopUtil.openDeepLink("com.umetrip.android.msky.app", deepLink);
                                        }
                                    } else if (content.equals(flightContext.getString(R.string.smart_textview_popup_add_note_tmp))) {
                                        SmartPopUtil.shareToNotepad(flightContext, linkValue);
                                    } else if (content.equals(flightContext.getString(R.string.copy))) {
                                        SmartPopUtil.copyText(flightContext, linkValue);
                                    } else if (content.equals(flightContext.getString(R.string.share))) {
                                        SmartPopUtil.shareText(flightContext, linkValue);
                                    }
                                }
                                break;
                            case "location":
                                if (linkEntity instanceof EntityBean.Location) {
                                    EntityBean.Location location = (EntityBean.Location) linkEntity;
                                    Context locationContext = CollectCenterApplication.baseInstance.getApplicationContext();
                                    // The entity's origin, sequence, value, original text, type
                                    // and its core location's city and extend are copied into a
                                    // one-entry AddressMapBean, the form AddressUtils takes.
                                    AddressMapBean addressBean = new AddressMapBean();
                                    AddressBean.DataBean.LocationBean address = new AddressBean.DataBean.LocationBean();
                                    ArrayList<AddressBean.DataBean.LocationBean> addressList = new ArrayList<>();
                                    AddressBean.DataBean.LocationBean.CoreLocationBean coreLocation = new AddressBean.DataBean.LocationBean.CoreLocationBean();
                                    address.setOrigin(location.getOrigin());
                                    address.setSequence(location.getSequence());
                                    address.setNormalValue(location.getNormalValue());
                                    address.setOriText(location.getOriText());
                                    address.setType(location.getType());
                                    EntityBean.CoreLocation location2 = location.getCoreLocation();
                                    coreLocation.setCity(location2.getCity());
                                    coreLocation.setExtend(location2.getExtend());
                                    address.setCoreLocation(coreLocation);
                                    addressList.add(address);
                                    addressBean.setAddress(addressList);
                                    if (content.equals(locationContext.getString(R.string.smart_textview_popup_open_in_map_tmp))) {
                                        // The map and navigation actions receive the whole bean.
                                        // The note, copy and share actions below use only the
                                        // location's normal value.
                                        AddressUtils.openLocationMap(locationContext, addressBean);
                                    } else if (content.equals(locationContext.getString(R.string.smart_textview_popup_navigate_to_tmp))) {
                                        AddressUtils.openNavigation(locationContext, addressBean);
                                    }
                                    // This chain runs separately from the map chain above, so the
                                    // same label is tested against both.
                                    if (content.equals(locationContext.getString(R.string.smart_textview_popup_add_note_tmp))) {
                                        SmartPopUtil.shareToNotepad(locationContext, location.getNormalValue());
                                    } else if (content.equals(locationContext.getString(R.string.copy))) {
                                        SmartPopUtil.copyText(locationContext, location.getNormalValue());
                                    } else if (content.equals(locationContext.getString(R.string.share))) {
                                        SmartPopUtil.shareText(locationContext, location.getNormalValue());
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            }
            case 26:
                moveToTip(v);
                break;
            default:
                ((CollectActionMenu) entry).callback.onMenuItemClick((CollectMenuItem) this.payload);
                break;
        }
    }
}
