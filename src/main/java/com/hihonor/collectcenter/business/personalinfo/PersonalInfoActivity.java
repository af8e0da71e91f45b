/*
 * Shows and edits one person's personal information as a list of sections, each a ParamSpec
 * holding base items, stored entries and add-cards. It also handles selection-mode copy and
 * delete, avatar capture or pick, and address events sent through PersonalInfoRepository. onCreate
 * checks feature support and permission, wires the toolbar, adapter and view-model observers,
 * loads users and preselects a person given by uuid or by name/relation. When a person's data
 * arrives, updateSectionsHelper rebuilds the shared sections list through seedData, and
 * refreshList hands fresh copies of it to the adapter. Result handlers find their target through
 * currentSectionKey and currentItemIndex, so both must be set before the launched screen returns;
 * the handlers persist changes through the view model and then reload.
 */
package com.hihonor.collectcenter.business.personalinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toolbar;
import android.window.OnBackInvokedCallback;

import androidx.lifecycle.MutableLiveData;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.FileProvider;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.PersonalInfoEntity;
import com.hihonor.collectcenter.db.entity.PersonalInfoPropertyEntity;
import com.hihonor.collectcenter.utils.BeanJsonUtils;
import com.hihonor.collectcenter.view.common.CollectionPermitActivity;
import com.hihonor.collectcenter.view.common.DialogActivityUtils;
import com.hihonor.collectcenter.xframe.ui.activity.BaseMaterialDisplayActivity;
import com.hihonor.uikit.hwdatepicker.widget.HwDatePicker;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AddCardItem;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.AppUtils3;
import unnamed.ByteUtils;
import unnamed.BaseInfoItem;
import unnamed.CollectCenterUtils;
import unnamed.ContactBase;
import unnamed.CursorUtil;
import unnamed.DebugLog;
import unnamed.DialogClickListener;
import unnamed.DialogUtils;
import unnamed.DismissConsumer;
import unnamed.DisplayUtils;
import unnamed.DuplicateAddressPredicate;
import unnamed.FeatureGate;
import unnamed.FieldElement;
import unnamed.FilterPredicate;
import unnamed.FilterPredicate2;
import unnamed.InfoEntry;
import unnamed.IntentInputContract;
import unnamed.LayoutIds;
import unnamed.EventBus;
import unnamed.Logger4;
import unnamed.MiscUtils2;
import unnamed.PersonalInfoObserverCallback;
import unnamed.OnClickDispatcher;
import unnamed.ParamSpec;
import unnamed.PersonalInfoAdapter;
import unnamed.PersonalInfoDao;
import unnamed.PersonalInfoDaoImpl;
import unnamed.PersonalInfoHolder;
import unnamed.PersonalInfoListBuilder;
import unnamed.PersonalInfoRepository;
import unnamed.PersonalInfoToolBarControl;
import unnamed.PersonalInfoView;
import unnamed.PersonalInfoUserViewModel;
import unnamed.PostRunnable;
import unnamed.AvatarResultCallback;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import unnamed.SharedSQLiteStatement;
import unnamed.RoomSQLiteQuery;
import unnamed.StringResIds;
import unnamed.StringResources2;
import unnamed.StringHelper;
import unnamed.ToastUtils2;
import unnamed.ToolbarActionHandler;
import unnamed.ToolbarController;
import unnamed.UiUtils;
import unnamed.ViewIds;
import androidx.lifecycle.ViewModelProvider;

public class PersonalInfoActivity extends BaseMaterialDisplayActivity implements PersonalInfoView {
    public static final int defaultCode = 0;
    /**
     * Set to this in onCreate; serves as the Context for the clipboard lookup and for the delete
     * dialog.
     */
    public PersonalInfoActivity hostActivity;
    /**
     * The toolbar container from the layout; onCreate passes it to setupWindowInsets, while
     * onConfigurationChanged passes null instead.
     */
    public View toolbarContainer;
    public HwRecyclerView recyclerView;
    public PersonalInfoAdapter adapter;
    public PersonalInfoToolBarControl toolbarControl;
    /**
     * Name of the section ("baseinfo", "address" and so on, from seedData) that the next result
     * applies to. Result handlers skip every section whose name differs, and a 108 result sets it
     * to "" so that no seeded section matches.
     */
    public String currentSectionKey;
    /**
     * Position inside the target section. It indexes section.items for the name, relationship and
     * avatar paths, but section.extras (the add-cards) in addCarsAndDisplay and in the card branch
     * of handleEditContent.
     */
    public int currentItemIndex;
    /**
     * handleEditContent compares this title with the name and relationship strings to pick its
     * branch; relationshipbyselfClick forwards it, together with editContent, to the edit dialog.
     */
    public String editTitle;
    public String editContent;
    /**
     * Output location handed to the camera by openCamera.
     */
    public Uri cameraImageUri;
    /**
     * Obtained through ViewModelProvider in onCreate, so it is null until then.
     */
    public PersonalInfoUserViewModel viewModel;
    /**
     * Live model behind the list. seedData clears and refills it, handlers change its items in
     * place, and refreshList submits copies of it rather than these objects.
     */
    public final ArrayList<ParamSpec> sections = new ArrayList<>();

    /**
     * Registered in a field initializer, so registration happens at construction, before the
     * activity starts, as the Activity Result API requires. This callback gets argument 1, while
     * the pick launcher below gets 0.
     */
    public final ActivityResultLauncher cameraLauncher =
            registerForActivityResult(new IntentInputContract(), new AvatarResultCallback(this, 1));

    public final ActivityResultLauncher pickImageLauncher =
            registerForActivityResult(new IntentInputContract(), new AvatarResultCallback(this, 0));

    /**
     * Kept in a field so onDestroy can remove the same instance that onCreate registers with
     * observeForever.
     */
    public final PersonalInfoObserverCallback itemTypeChangeObserver = new PersonalInfoObserverCallback(this, 0);

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    public final OnBackInvokedCallback backCallback = new OnBackInvokedCallback() {
        @Override
        public final void onBackInvoked() {
            // In selection mode back leaves the selection instead of closing the page
            if (toolbarControl.selectionMode) {
                // Redrawing with false first clears every entry's selected flag through
                // copySection, before the toolbar leaves selection mode.
                refreshList(false);
                setEditMode(false);
                return;
            }
            finish();
        }
    };

    /**
     * Acts as a toggle: if every entry in every section is already selected, all are cleared;
     * otherwise all become selected. Example: with 3 entries of which 2 are selected, allSelected
     * is false, so all 3 are set, selectedCount is 3 and select-all shows checked; a second press
     * clears them to 0. With no entries at all, allSelected stays true, the count is 0 of 0 and
     * select-all still reports checked.
     */
    public static void toggleSelectAll(PersonalInfoActivity activity) {
        ArrayList<ParamSpec> sections = activity.sections;
        boolean allSelected = true;
        for (ParamSpec section : sections) {
            for (InfoEntry entry : (List<InfoEntry>) section.values) {
                if (!entry.selected) {
                    allSelected = false;
                    // Leaves only the inner loop; the outer loop keeps scanning, which cannot
                    // change the false result.
                    break;
                }
            }
        }
        int selectedCount = 0;
        int totalCount = 0;
        for (ParamSpec section : sections) {
            totalCount += section.values.size();
            for (InfoEntry entry : (List<InfoEntry>) section.values) {
                entry.selected = !allSelected;
                if (!allSelected) {
                    selectedCount++;
                }
            }
        }
        // true keeps the selected flags in the copies and drops sections that have no entries.
        activity.refreshList(true);
        activity.toolbarControl.updateSelectedCount(selectedCount);
        activity.toolbarControl.setSelectAllState(selectedCount == totalCount);
    }

    /**
     * Walks every selected entry and copies one field of its stored value, chosen by propertyKey.
     * For four key groups it reads taxNo, detailAddress, date or identityNo from the JSON value
     * through the matching type token; one key copies the raw value and any other key copies an
     * empty string. Each selected entry replaces the primary clip, so afterwards the clipboard
     * holds the last selected entry in section order, and the toast appears once per entry.
     */
    public static void copySelected(PersonalInfoActivity activity) {
        for (ParamSpec section : activity.sections) {
            for (InfoEntry entry : (List<InfoEntry>) section.values) {
                if (entry.selected) {
                    Gson gson = new Gson();
                    String key = entry.propertyKey;
                    String text;
                    switch (key) {
                        case "\u53d1\u7968":
                            text = (String) ((Map) gson.fromJson(entry.propertyValue, new InvoiceTypeToken().getType()))
                                    .get("taxNo");
                            break;
                        case "\u5730\u5740":
                            text = (String) ((Map) gson.fromJson(entry.propertyValue, new AddressTypeToken().getType()))
                                    .get("detailAddress");
                            break;
                        case "\u751f\u65e5":
                        case "\u7eaa\u5ff5\u65e5":
                            text = (String) ((Map) gson.fromJson(entry.propertyValue, new DateTypeToken().getType()))
                                    .get("date");
                            break;
                        case "\u8eab\u4efd\u8bc1":
                            text = (String) ((Map) gson.fromJson(entry.propertyValue, new IdCardTypeToken().getType()))
                                    .get("identityNo");
                            break;
                        case "\u8f66\u724c\u53f7":
                            text = entry.propertyValue;
                            break;
                        default:
                            text = "";
                            break;
                    }
                    // "clipboard" is the value of Context.CLIPBOARD_SERVICE; when the service is
                    // null nothing is copied and no toast appears.
                    ClipboardManager clipboardManager =
                            (ClipboardManager) activity.hostActivity.getSystemService("clipboard");
                    ClipData data = ClipData.newPlainText("label", text);
                    if (clipboardManager != null) {
                        clipboardManager.setPrimaryClip(data);
                        ToastUtils2.showToast(StringResources2.personal_info_copy);
                    }
                }
            }
        }
    }

    /**
     * Counts the selected entries across all sections. The count chooses the plural form of the
     * tip and is also its format argument, so 1 and 3 selected entries get different wording.
     */
    public static void confirmDeleteSelected(PersonalInfoActivity activity) {
        int selectedCount = 0;
        for (ParamSpec section : activity.sections) {
            for (InfoEntry entry : (List<InfoEntry>) section.values) {
                if (entry.selected) {
                    selectedCount++;
                }
            }
        }
        DialogUtils.showDeleteDialog(activity.hostActivity, null,
                activity.getResources().getQuantityString(StringResIds.personal_info_delete_dialog_tip, selectedCount,
                        Integer.valueOf(selectedCount)),
                new DialogClickListener(activity, 10));
    }

    /**
     * Turns an add or edit result into a stored property. In the section named currentSectionKey,
     * the add-card at currentItemIndex decides by its title how the edit_content_result text is
     * packed. The value is then saved, updated or inserted directly; address changes are reported
     * through donateAddressToBrain, and properties are reloaded at the end.
     */
    private void addCarsAndDisplay(Intent intent) {
        for (ParamSpec section : sections) {
            if (!TextUtils.equals(section.name, currentSectionKey)) {
                continue;
            }
            String title = AppUtils3.safeGetStringExtra(intent, "extra_title");
            List cards = section.extras;
            // The index must be valid for section.extras; this card title picks the packing branch
            // below.
            String cardTitle = ((AddCardItem) cards.get(currentItemIndex)).title;
            String latitude = AppUtils3.safeGetStringExtra(intent, "latitude");
            String longitude = AppUtils3.safeGetStringExtra(intent, "longitude");
            String calendarType = AppUtils3.safeGetStringExtra(intent, "calendar_type");
            String content = AppUtils3.safeGetStringExtra(intent, "edit_content_result");
            HashMap<String, String> map = new HashMap<>();
            // Dates become JSON with name, date and calendarType. Example: no extra_title, content
            // "X" and no calendar_type give name "", date "X" and calendarType "1".
            if (TextUtils.equals(getString(StringResources2.personal_info_birthday), cardTitle)
                    || TextUtils.equals(getString(StringResources2.personal_info_anniversary), cardTitle)) {
                map.put("name", TextUtils.isEmpty(title) ? "" : title);
                map.put("date", content);
                // Calendar type defaults to "1" (solar), the value putPickedDate writes for
                // non-lunar dates.
                map.put("calendarType", TextUtils.isEmpty(calendarType) ? "1" : calendarType);
                content = new Gson().toJson(map);
            } else if (TextUtils.equals(getString(StringResources2.personal_info_id_card), cardTitle)) {
                // The id-card text holds one field per line. Example: "A" + lineSeparator + "B"
                // gives identityNo "A", startDate "B" and expiryDate "", because missing parts
                // default to empty.
                String[] parts = content.split(System.lineSeparator());
                map.put("name", TextUtils.isEmpty(title) ? "" : title);
                map.put("identityNo", parts.length > 0 ? parts[0] : "");
                map.put("startDate", parts.length > 1 ? parts[1] : "");
                map.put("expiryDate", parts.length > 2 ? parts[2] : "");
                content = new Gson().toJson(map);
            } else if (TextUtils.equals(getString(StringResources2.personal_info_license_plate_number), cardTitle)) {
                // content unchanged
            } else if (TextUtils.equals(getString(StringResources2.personal_info_family), cardTitle)
                    || TextUtils.equals(getString(StringResources2.personal_info_company), cardTitle)
                    || TextUtils.equals(getString(StringResources2.personal_info_school), cardTitle)
                    || TextUtils.equals(getString(StringResources2.personal_info_hotel), cardTitle)
                    || TextUtils.equals(getString(StringResources2.personal_info_receive), cardTitle)
                    || TextUtils.equals(getString(StringResources2.personal_info_by_self), cardTitle)) {
                // Every address card stores its card title as type, and the name falls back to
                // that card title when no extra_title was supplied.
                map.put("type", cardTitle);
                map.put("name", TextUtils.isEmpty(title) ? cardTitle : title);
                // This is address.
                map.put("detailAddress", content);
                map.put("latitude", TextUtils.isEmpty(latitude) ? "" : latitude);
                map.put("longitude", TextUtils.isEmpty(longitude) ? "" : longitude);
                content = new Gson().toJson(map);
            } else if (TextUtils.equals(getString(StringResources2.personal_info_bill), cardTitle)) {
                map.put("name", TextUtils.isEmpty(title) ? "" : title);
                map.put("taxNo", content);
                content = new Gson().toJson(map);
            } else {
                content = "";
            }
            // Unknown card titles, and a plate result with no text, leave content empty; that
            // section is then skipped without saving.
            if (TextUtils.isEmpty(content)) {
                continue;
            }
            String udid = AppUtils3.safeGetStringExtra(intent, "extra_property_udid");
            String addressTitle = getString(StringResources2.personal_info_address);
            String sectionTitle = section.description;
            // Only the address section checks for duplicates. A match makes the whole method
            // return, so nothing is saved and the final refreshProperties does not run.
            if (addressTitle.equals(sectionTitle)) {
                List entries = section.values;
                if (entries != null && !entries.isEmpty() && entries.stream().filter(new FilterPredicate2(10))
                        .anyMatch(new DuplicateAddressPredicate(title, udid))) {
                    ToastUtils2.showToast(StringResources2.personal_info_address_exist);
                    return;
                }
            }
            String propertyKey = AppUtils3.safeGetStringExtra(intent, "extra_property_key");
            // When no extra_property_key is given, the add-card title becomes the key.
            if (propertyKey == null) {
                propertyKey = ((AddCardItem) cards.get(currentItemIndex)).title;
            }
            String propertyId = AppUtils3.safeGetStringExtra(intent, "extra_property_id");
            int fromType = AppUtils3.safeGetIntExtra(intent, "extra_from_type", 0);
            String cardType = AppUtils3.safeGetStringExtra(intent, "cardType");
            // fromType 2 bypasses the view model; that case is written straight to the DAO further
            // down. Otherwise an empty extra_property_id means a new property, and the udid
            // returned by saveProperty replaces the one from the intent, so the event and any
            // later record use the new id.
            if (fromType != 2) {
                if (TextUtils.isEmpty(propertyId)) {
                    // Properties in the address section are saved under the fixed address key, the
                    // same literal that finishSelection checks, rather than under the card title.
                    udid = viewModel.saveProperty(
                            getString(StringResources2.personal_info_address).equals(sectionTitle) ? "\u5730\u5740"
                                    : propertyKey, content);
                } else {
                    viewModel.updateProperty(propertyId, udid, propertyKey, content);
                }
            }
            // Address events are sent only for fromType 0 and 2; other fromType values still save
            // but send nothing.
            if (getString(StringResources2.personal_info_address).equals(sectionTitle)
                    && (fromType == 0 || fromType == 2)) {
                if (cardType == null) {
                    cardType = "";
                }
                List subCategories = PersonalInfoRepository.subCategories;
                // Maps the card type to the event sub-type. Two values map to other literals, two
                // pass through unchanged, and anything else, including a null turned into "",
                // becomes the fallback literal. sendDeleteAddress uses the same table, so the two
                // must be changed together.
                switch (cardType) {
                    case "\u516c\u53f8":
                        cardType = "\u5355\u4f4d";
                        break;
                    case "\u5b66\u6821":
                    case "\u9152\u5e97":
                        break;
                    case "\u5bb6\u5ead":
                        cardType = "\u4f4f\u5b85";
                        break;
                    case "\u6536\u4ef6":
                        cardType = "\u5feb\u9012\u5730\u5740";
                        break;
                    default:
                        cardType = "\u5176\u5b83\u5730\u5740";
                        break;
                }
                String donateDescription = AppUtils3.safeGetStringExtra(intent, "donateDescription");
                // "add" is sent only for a new property saved here; an existing id, or any
                // fromType 2 result, is reported as "update".
                if (fromType != 2 && TextUtils.isEmpty(propertyId)) {
                    donateAddressToBrain("add", cardType, donateDescription, title, udid);
                } else {
                    donateAddressToBrain("update", cardType, donateDescription, title, udid);
                }
            }
            // fromType 2 inserts, on the calling thread, a record tied to the current person with
            // updateFrom "Learning" and relatedBy 1. Without a current person, or with an empty
            // personalUuid, the section is skipped and nothing is written.
            if (fromType == 2) {
                PersonalInfoHolder holder = (PersonalInfoHolder) viewModel.currentUserLive.getValue();
                if (holder == null) {
                    continue;
                }
                String personalUuid = holder.entity.personalUuid;
                List subCategories = PersonalInfoRepository.subCategories;
                if (TextUtils.isEmpty(personalUuid)) {
                    continue;
                }
                PersonalInfoPropertyEntity record = new PersonalInfoPropertyEntity();
                record.udid = udid;
                record.propertyKey = propertyKey;
                record.propertyValue = content;
                record.personalUuid = personalUuid;
                record.updateTime = System.currentTimeMillis();
                record.updateFrom = "Learning";
                record.relatedBy = 1;
                ((PersonalInfoDao) AppDatabase.getInstance(
                        CollectCenterApplication.instance.getApplicationContext()).personalInfoPropertyDao())
                        .insert(record);
            }
        }
        // Reached after the loop unless the duplicate-address check returned early.
        viewModel.refreshProperties();
    }

    /**
     * Applies a result from the edit dialog to the section named currentSectionKey. A name or
     * relationship edit updates the person record and reloads users; a phone or email card edit
     * saves or updates a property. Any path that does not return redraws the list at the end.
     */
    private void handleEditContent(Intent intent) {
        String content = AppUtils3.safeGetStringExtra(intent, "edit_content_result");
        String propertyId = AppUtils3.safeGetStringExtra(intent, "extra_property_id");
        String udid = AppUtils3.safeGetStringExtra(intent, "extra_property_udid");
        AppUtils3.safeGetStringExtra(intent, "extra_property_key");
        AppUtils3.safeGetStringExtra(intent, "extra_property_value");
        for (ParamSpec section : sections) {
            if (!TextUtils.equals(section.name, currentSectionKey)) {
                continue;
            }
            boolean emptyTitle = TextUtils.isEmpty(editTitle);
            List items = section.items;
            // A name edit is rejected with a toast when isNameTaken reports the new name as
            // already used; the item value and the person record stay unchanged.
            if (!emptyTitle && getString(StringResources2.personal_info_name).equals(editTitle)) {
                if (viewModel.isNameTaken(content, false)) {
                    ToastUtils2.showToast(StringResources2.personal_info_name_exist);
                    return;
                }
                ((BaseInfoItem) items.get(currentItemIndex)).value = content;
                // The new name goes in as the first argument, and the other two stay null.
                viewModel.updateUserInfo(content, null, null);
                viewModel.loadUsers();
                return;
            }
            if (!TextUtils.isEmpty(editTitle) && getString(StringResources2.personal_info_relationship).equals(editTitle)) {
                // A relationship equal to the "me" string after trimming is refused, because that
                // relation marks the user's own record in seedData and updateSectionsHelper.
                if (getString(StringResources2.personal_info_me).equals(content.trim())) {
                    ToastUtils2.showToast(StringResources2.personal_info_relationship_input_error);
                    return;
                }
                ((BaseInfoItem) items.get(currentItemIndex)).value = content;
                viewModel.updateUserInfo(null, null, content);
                viewModel.loadUsers();
                return;
            }
            if (!TextUtils.isEmpty(editTitle) && editTitle.equals(getString(StringResources2.personal_info_relationship))) {
                ((BaseInfoItem) items.get(currentItemIndex)).value = content;
            }
            List cards = section.extras;
            // Card types 6 and 7 are the phone and email cards created in seedData; any other card
            // leaves this section without saving.
            int cardType = ((AddCardItem) cards.get(currentItemIndex)).type;
            if (cardType != 6 && cardType != 7) {
                continue;
            }
            // With no property id, the text is added to the card's values and saved as a new
            // property keyed by the card title. With an id, that property is updated in place.
            if (propertyId == null) {
                ((AddCardItem) cards.get(currentItemIndex)).values.add(content);
                viewModel.saveProperty(((AddCardItem) cards.get(currentItemIndex)).title, content);
            } else {
                viewModel.updateProperty(propertyId, udid, ((AddCardItem) cards.get(currentItemIndex)).title, content);
            }
            viewModel.refreshProperties();
            return;
        }
        // Reached when no section matches or the card is not phone or email; nothing was stored,
        // and the list is only redrawn.
        refreshList(false);
    }

    /**
     * Static forwarder to the private updateSectionsHelper.
     */
    public static void dispatchUserInfo(PersonalInfoActivity activity, PersonalInfoHolder holder) {
        activity.updateSectionsHelper(holder);
    }

    /**
     * Static forwarder to the private relationshipbyselfClick.
     */
    public static void dispatchRelationshipClick(PersonalInfoActivity activity, Optional optional) {
        activity.relationshipbyselfClick(optional);
    }

    /**
     * Rebuilds the section model for the given person. It clears the recycler's views, reseeds
     * sections, fills the name, avatar and relationship items from the person record, then pushes
     * that person's stored properties into viewModel.propertyList. A null name or relation shows
     * as "", and an empty avatar clears the image.
     */
    private void updateSectionsHelper(PersonalInfoHolder card) {
        recyclerView.removeAllViews();
        seedData(card);
        ContactBase instance = card.entity;
        String name = instance.name;
        String avatar = instance.avatar;
        String relationship = instance.relation;
        for (ParamSpec section : sections) {
            for (BaseInfoItem item : (List<BaseInfoItem>) section.items) {
                if (TextUtils.equals(getString(StringResources2.personal_info_name), item.label)) {
                    item.value = TextUtils.isEmpty(name) ? "" : name;
                    continue;
                }
                String label = item.label;
                if (TextUtils.equals(getString(StringResources2.personal_info_avatar), label)) {
                    item.image = TextUtils.isEmpty(avatar) ? null : Uri.parse(avatar);
                    continue;
                }
                if (TextUtils.equals(getString(StringResources2.personal_info_relationship), label)) {
                    item.value = TextUtils.isEmpty(relationship) ? "" : relationship;
                    // The relationship stays read-only for the user's own record, which carries
                    // the same literal that enables the commute group in seedData.
                    item.editable = !Objects.equals(relationship, "\u6211");
                }
            }
        }
        viewModel.propertyList.setValue(PersonalInfoRepository.getPersonalInfoProperties(card.entity.personalUuid));
    }

    /**
     * Runs once deletion is confirmed. For every selected entry, address entries first send a
     * delete event, then the property is deleted by udid. Afterwards the toolbar count and
     * select-all state are reset, and the list leaves selection mode.
     */
    public static void finishSelection(PersonalInfoActivity activity, DialogInterface dialog) {
        dialog.dismiss();
        List<String> deletedAddresses = new ArrayList<>();
        for (ParamSpec section : activity.sections) {
            for (InfoEntry entry : (List<InfoEntry>) section.values) {
                if (entry.selected) {
                    if ("\u5730\u5740".equals(entry.propertyKey)) {
                        activity.sendDeleteAddress(entry);
                        // udids of deleted source-2 addresses are collected and written to
                        // preferences as JSON; the stored list is replaced by this deletion's
                        // list, even when that list is empty.
                        if (entry.source == 2) {
                            deletedAddresses.add(entry.udid);
                        }
                    }
                    PersonalInfoUserViewModel.deletePersonalInfo(entry.udid);
                }
            }
        }
        AppUtils2.putPrefString(activity, "collectcenter", "mmkv_key_deleted_address_udid_list",
                BeanJsonUtils.beanToJson(deletedAddresses));
        // Reloads properties before the redraw, so removed entries disappear.
        activity.viewModel.refreshProperties();
        activity.toolbarControl.updateSelectedCount(0);
        activity.toolbarControl.setSelectAllState(false);
        activity.refreshList(false);
        activity.setEditMode(false);
    }

    /**
     * For the section named currentSectionKey whose description is the address literal, sets the
     * content of every entry whose title equals extra_title to the returned detail text. Only
     * in-memory entries change; nothing is saved, and the list is redrawn.
     */
    private void modifyAddressDisplay(Intent intent) {
        String title = AppUtils3.safeGetStringExtra(intent, "extra_title");
        String detail = AppUtils3.safeGetStringExtra(intent, "edit_content_result");
        AppUtils3.safeGetStringExtra(intent, "latitude");
        AppUtils3.safeGetStringExtra(intent, "longitude");
        for (ParamSpec section : sections) {
            if (!TextUtils.equals(section.name, currentSectionKey)) {
                continue;
            }
            String value = section.description;
            if (!TextUtils.isEmpty(value) && "\u5730\u5740".equals(value)) {
                List<InfoEntry> entries = section.values;
                if (entries != null && !entries.isEmpty()) {
                    for (InfoEntry entry : entries) {
                        if (!TextUtils.isEmpty(entry.title) && title.equals(entry.title)) {
                            entry.content = detail;
                        }
                    }
                }
            }
        }
        refreshList(false);
    }

    /**
     * Writes a picked date into the result intent. Lunar dates use calendar_type "2" and the
     * picker's displayed text. Solar dates use "1" and year, month and day joined by fixed literal
     * separators, with the month shifted by one, so a picker month of 4 is written as 5.
     */
    public static void putPickedDate(PersonalInfoActivity activity, HwDatePicker picker, Intent intent) {
        if (picker.isLunarChecked()) {
            intent.putExtra("calendar_type", "2");
            intent.putExtra("edit_content_result", picker.getDisplayedString());
        } else {
            String date = picker.getYear() + "\u5e74" + (picker.getMonth() + 1) + "\u6708" + picker.getDayOfMonth()
                    + "\u65e5";
            intent.putExtra("calendar_type", "1");
            intent.putExtra("edit_content_result", date);
        }
    }

    /**
     * Static forwarder to the private addCarsAndDisplay.
     */
    public static void forwardAddCars(PersonalInfoActivity activity, Intent intent) {
        activity.addCarsAndDisplay(intent);
    }

    /**
     * Copies a section into new item, entry and card objects, with list fields copied into new
     * ArrayLists, so the list submitted to the adapter does not share them with sections. In edit
     * mode, an entry whose udid equals selectedUdid is also marked on the original, and each copy
     * takes the original's flag. Outside edit mode, both the original and the copy are cleared.
     */
    public static ParamSpec copySection(ParamSpec section, boolean editMode, String selectedUdid) {
        ArrayList<BaseInfoItem> items = new ArrayList<>();
        for (BaseInfoItem item : (List<BaseInfoItem>) section.items) {
            items.add(new BaseInfoItem(item.label, item.image, item.value, item.editable));
        }
        ArrayList<InfoEntry> entries = new ArrayList<>();
        for (InfoEntry entry : (List<InfoEntry>) section.values) {
            InfoEntry copy = new InfoEntry();
            copy.selected = false;
            copy.title = entry.title;
            copy.content = entry.content;
            copy.type = entry.type;
            copy.source = entry.source;
            copy.entityId = entry.entityId;
            copy.udid = entry.udid;
            copy.propertyKey = entry.propertyKey;
            copy.propertyValue = entry.propertyValue;
            copy.referenceId = entry.referenceId;
            if (editMode && TextUtils.equals(entry.udid, selectedUdid)) {
                entry.selected = true;
            }
            if (!editMode) {
                entry.selected = false;
                copy.selected = false;
            } else {
                copy.selected = entry.selected;
            }
            entries.add(copy);
        }
        ArrayList<AddCardItem> cards = new ArrayList<>();
        for (AddCardItem card : (List<AddCardItem>) section.extras) {
            AddCardItem copy = new AddCardItem(card.iconRes, card.layoutType, card.type, card.title,
                    new ArrayList<>(card.values));
            copy.ids = new ArrayList<>(card.ids);
            copy.udids = new ArrayList<>(card.udids);
            copy.keys = new ArrayList<>(card.keys);
            copy.rawValues = new ArrayList<>(card.rawValues);
            cards.add(copy);
        }
        ParamSpec copy = new ParamSpec(section.name, section.description, items, entries, cards);
        // enabled follows the mode passed in; checked and flagged are carried over unchanged.
        copy.enabled = editMode;
        copy.checked = section.checked;
        copy.flagged = section.flagged;
        return copy;
    }

    /**
     * Opens the edit dialog activity with requestCode extra 8 and the current edit title and
     * content, for request 6, so its result reaches handleEditContent through onActivityResult.
     * The given dialog, if present, is then dismissed.
     */
    private void relationshipbyselfClick(Optional<AlertDialog> optional) {
        Intent intent = new Intent();
        intent.setClassName(getPackageName(), DialogActivityUtils.class.getName());
        intent.putExtra("requestCode", 8);
        intent.putExtra("edit_content_title", editTitle);
        intent.putExtra("edit_content_content", editContent);
        CollectCenterUtils.startActivityForResultSafely(this, intent, 6);
        optional.ifPresent(new DismissConsumer(10));
    }

    /**
     * Clears sections and rebuilds the fixed groups in display order: base info (name, avatar and
     * relationship items plus phone and email cards), important dates, IDs, invoice and addresses,
     * followed by a commute group for the user's own record. Each group's name string is what
     * currentSectionKey is matched against.
     */
    private void seedData(PersonalInfoHolder card) {
        sections.clear();
        String relation = card.entity.relation;
        Context context = CollectCenterApplication.instance.getApplicationContext();
        ArrayList<ParamSpec> groups = new ArrayList<>();

        // basic info group
        ArrayList<BaseInfoItem> baseItems = new ArrayList<>();
        Context defaultContext = CollectCenterApplication.instance.getApplicationContext();
        BaseInfoItem nameItem = new BaseInfoItem(defaultContext.getString(StringResources2.personal_info_name), null, "", true);
        BaseInfoItem avatarItem = new BaseInfoItem(defaultContext.getString(StringResources2.personal_info_avatar), null, "", true);
        // Relationship starts read-only; updateSectionsHelper makes it editable unless the person
        // is the user's own record.
        BaseInfoItem relationItem = new BaseInfoItem(defaultContext.getString(StringResources2.personal_info_relationship), null, "", false);
        baseItems.add(nameItem);
        baseItems.add(avatarItem);
        baseItems.add(relationItem);

        ArrayList<AddCardItem> baseExtras = new ArrayList<>();
        // Types 6 and 7 are the card types that handleEditContent accepts for saving.
        AddCardItem phoneCard = new AddCardItem(0, 0, 6, defaultContext.getString(StringResources2.personal_info_phone), null);
        AddCardItem emailCard = new AddCardItem(0, 0, 7, defaultContext.getString(StringResources2.personal_info_email), null);
        baseExtras.add(phoneCard);
        baseExtras.add(emailCard);
        groups.add(new ParamSpec("baseinfo", defaultContext.getString(StringResources2.personal_info_base), baseItems, new ArrayList<>(), baseExtras));

        // birthday / anniversary
        List<String> labels = Arrays.asList(context.getString(StringResources2.personal_info_birthday), context.getString(StringResources2.personal_info_anniversary));
        PersonalInfoListBuilder.addInfoGroup(groups, labels, "memorial", context.getString(StringResources2.personal_info_important_date));

        // id card / plate
        List<String> idLabels = Arrays.asList(context.getString(StringResources2.personal_info_id_card), context.getString(StringResources2.personal_info_license_plate_number));
        PersonalInfoListBuilder.addInfoGroup(groups, idLabels, "idcard", context.getString(StringResources2.personal_info_id));

        // bill
        List<String> billLabels = Collections.singletonList(context.getString(StringResources2.personal_info_bill));
        PersonalInfoListBuilder.addInfoGroup(groups, billLabels, "ticket", context.getString(StringResources2.personal_info_bill));

        // address group
        List<String> addrLabels = Arrays.asList(context.getString(StringResources2.personal_info_family), context.getString(StringResources2.personal_info_company), context.getString(StringResources2.personal_info_school), context.getString(StringResources2.personal_info_hotel), context.getString(StringResources2.personal_info_receive), context.getString(StringResources2.personal_info_by_self));
        PersonalInfoListBuilder.addInfoGroup(groups, addrLabels, "address", context.getString(StringResources2.personal_info_address));

        // commute (self view only)
        if (!TextUtils.isEmpty(relation) && "\u6211".equals(relation) && ContextCompat.checkSelfPermission(CollectCenterApplication.instance.getApplicationContext(), "com.hihonor.assistant.permission.SETTING_PAGE") == PackageManager.PERMISSION_GRANTED) {
            List<String> commuteLabels = Collections.singletonList(context.getString(StringResources2.personal_info_commute));
            PersonalInfoListBuilder.addInfoGroup(groups, commuteLabels, "other", context.getString(StringResources2.personal_info_other));
        }

        sections.addAll(groups);
    }

    /**
     * Sends a delete event for an address entry whose source is 0 or 2 and whose stored value is
     * non-empty. The JSON "type" field is mapped to the event sub-type with the same table as in
     * addCarsAndDisplay. Unparsable JSON is logged and no event is sent, while finishSelection
     * still deletes the property.
     */
    private void sendDeleteAddress(InfoEntry entry) {
        String address = entry.propertyValue;
        int source = entry.source;
        if (!TextUtils.isEmpty(address) && (source == 0 || source == 2)) {
            try {
                JSONObject jsonObject = new JSONObject(address);
                String type = jsonObject.optString("type", "");
                List subCategories = PersonalInfoRepository.subCategories;
                switch (type) {
                    case "\u516c\u53f8":
                        type = "\u5355\u4f4d";
                        break;
                    case "\u5b66\u6821":
                    case "\u9152\u5e97":
                        break;
                    case "\u5bb6\u5ead":
                        type = "\u4f4f\u5b85";
                        break;
                    case "\u6536\u4ef6":
                        type = "\u5feb\u9012\u5730\u5740";
                        break;
                    default:
                        type = "\u5176\u5b83\u5730\u5740";
                        break;
                }
                donateAddressToBrain("delete", type, "", entry.title, entry.udid);
            } catch (JSONException e) {
                Logger4.error("PersonalInfoActivity", "JSONObject fail");
            }
        }
    }

    /**
     * Request 6 is an edit result and 7 an add result. For both, 107 applies it and 108 clears the
     * section key. Requests 1001, 1004 and 1005 add cards on RESULT_OK with data. 1006
     * reloads people on RESULT_OK. Other codes are ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Logger4.debug("PersonalInfoActivity", "onActivityResult requestCode:%d, resultCode:%d",
                Integer.valueOf(requestCode), Integer.valueOf(resultCode));
        if (requestCode != 6) {
            if (requestCode != 7) {
                if (requestCode != 1001) {
                    // 1004 and 1005 break out of the switch into the RESULT_OK check below, which
                    // 1001 reaches by skipping the switch.
                    switch (requestCode) {
                        case 1004:
                        case 1005:
                            break;
                        case 1006:
                            if (resultCode == Activity.RESULT_OK) {
                                viewModel.loadUsers();
                            }
                            return;
                        default:
                            return;
                    }
                }
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    addCarsAndDisplay(intent);
                }
            } else if (resultCode == 107) {
                addCarsAndDisplay(intent);
            } else if (resultCode == 108) {
                currentSectionKey = "";
            }
        } else if (resultCode == 107) {
            handleEditContent(intent);
        } else if (resultCode == 108) {
            currentSectionKey = "";
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Reapplies the insets, and the recycler bottom padding from the current
        // shouldSetBottomPadding result, for the new configuration.
        setupWindowInsets(null);
        boolean shouldSetBottomPadding = UiUtils.shouldSetBottomPadding(this);
        HwRecyclerView recyclerView = this.recyclerView;
        UiUtils.applyRecyclerViewBottomPadding(getResources(), shouldSetBottomPadding, recyclerView);
        CollectCenterUtils.tryFinishActivity(this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Unsupported devices and callers without the collect-center permission finish before
        // setContentView, so none of the view fields are set on those paths.
        if (!FeatureGate.isSupported(this)) {
            CollectCenterUtils.finishSafely(this, "PersonalInfoActivity");
            return;
        }
        final boolean hasPermission = CollectCenterUtils.hasCollectCenterPermission(this);
        MiscUtils2.logBooleanValue("onCreate isAllow=", "PersonalInfoActivity", hasPermission);
        // Without permission, the permit screen opens with extra_jump_to_personal_info set to
        // true, and this instance finishes.
        if (!hasPermission) {
            Intent intent = new Intent();
            intent.setClass(this, CollectionPermitActivity.class);
            intent.putExtra("extra_start_from_float", false);
            intent.putExtra("extra_jump_to_personal_info", true);
            CollectCenterUtils.startActivityWithSystemAnimation(this, intent);
            CollectCenterUtils.finishSafely(this, "PersonalInfoActivity");
            return;
        }
        // One-time cleanup guarded by a preference flag. The DAO's delete-by-key-and-source
        // statement is bound to the address key and "Memory" and run in a transaction. The flag is
        // written only after that completes without throwing, so the delete is tried on every
        // launch until it succeeds.
        boolean alreadyDeleted = AppUtils2.getPrefBooleanOr(this, "collectcenter",
                "personal_property_has_deleted_memory_address", false);
        Logger4.debug("PersonalInfoActivity", "isAlreadyDelete:%s", alreadyDeleted);
        if (!alreadyDeleted) {
            // One-time removal of address properties that came from memory
            List subCategories = PersonalInfoRepository.subCategories;
            PersonalInfoDao propertyDao = (PersonalInfoDao) AppDatabase.getInstance(
                    CollectCenterApplication.instance.getApplicationContext()).personalInfoPropertyDao();
            RoomDatabase database = propertyDao.database;
            database.assertNotSuspendingTransaction();
            SharedSQLiteStatement deleteStatement = propertyDao.deleteByKeyAndSourceStatement;
            // The acquired statement is released in finally, after endTransaction, so it goes back
            // even when the delete throws.
            SupportSQLiteStatement statement = deleteStatement.acquire();
            statement.bindString(1, "\u5730\u5740");
            statement.bindString(2, "Memory");
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
                deleteStatement.release(statement);
            }
            AppUtils2.putPrefBoolean(this, "collectcenter", "personal_property_has_deleted_memory_address", true);
        }
        setContentView(LayoutIds.personal_info_activity);
        hostActivity = this;
        View toolbarContainerLayout = findViewById(ViewIds.toolbar_container_layout);
        toolbarContainer = toolbarContainerLayout;
        setupWindowInsets(toolbarContainer);
        WeakReference unused = new WeakReference(this);
        String title = getString(StringResources2.personal_info);
        PersonalInfoToolBarControl control = new PersonalInfoToolBarControl(this);
        control.pageTitle = title;
        control.setTitle(title);
        toolbarControl = control;
        // Menu clicks go to ToolbarActionHandler and the navigation icon to OnClickDispatcher; the
        // back callback registered just below is removed in onDestroy.
        control.setOnClickListener(new ToolbarActionHandler(this));
        ((Toolbar) control.toolbar).setNavigationOnClickListener(new OnClickDispatcher(this, 23));
        FieldElement.registerActivityBackCallback(this, backCallback, 1000000);
        recyclerView = (HwRecyclerView) findViewById(ViewIds.personal_info_rv_personal_infos);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PersonalInfoAdapter(this);
        recyclerView.setAdapter(adapter);
        // The observers are attached before loadUsers is called.
        viewModel = new ViewModelProvider(this).get(PersonalInfoUserViewModel.class);
        viewModel.userItems.observe(this, new PersonalInfoObserverCallback(this, 2));
        viewModel.currentUserLive.observe(this, new PersonalInfoObserverCallback(this, 3));
        viewModel.propertiesLive.observe(this, new PersonalInfoObserverCallback(this, 1));
        viewModel.loadUsers();

        // The person to show comes from key_personal_uuid. Failing that, key_person is matched
        // against both name and relation (the same value is bound to both placeholders), and the
        // first row's personalUuid is used. No match, or no extra, leaves the uuid empty, and then
        // no person is preselected.
        String personUuid = AppUtils3.safeGetStringExtra(getIntent(), "key_personal_uuid");
        if (TextUtils.isEmpty(personUuid)) {
            String person = AppUtils3.safeGetStringExtra(getIntent(), "key_person");
            List subCategories = PersonalInfoRepository.subCategories;
            if (!TextUtils.isEmpty(person)) {
                PersonalInfoDaoImpl personalInfoDao = (PersonalInfoDaoImpl) AppDatabase.getInstance(
                        CollectCenterApplication.instance.getApplicationContext()).personalInfoDao();
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire(2, "select * from personal_info where name=? OR relation=?");
                if (person == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, person);
                }
                if (person == null) {
                    query.bindNull(2);
                } else {
                    query.bindString(2, person);
                }
                RoomDatabase database = personalInfoDao.__db;
                database.assertNotSuspendingTransaction();
                Cursor cursor = AppUtils.queryCursor(database, query);
                ContactBase entity;
                // The row is read into a full entity, of which only personalUuid is kept below;
                // the cursor and the pooled query are released in finally, even if a column is
                // missing.
                try {
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "personalUuid");
                    int relationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "relation");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int avatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
                    int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
                    int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
                    int createFromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createFrom");
                    int sortOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sortOrder");
                    int propertyStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "propertyStatus");
                    if (cursor.moveToFirst()) {
                        entity = new PersonalInfoEntity();
                        if (cursor.isNull(uuidIndex)) {
                            entity.personalUuid = null;
                        } else {
                            entity.personalUuid = cursor.getString(uuidIndex);
                        }
                        if (cursor.isNull(relationIndex)) {
                            entity.relation = null;
                        } else {
                            entity.relation = cursor.getString(relationIndex);
                        }
                        if (cursor.isNull(nameIndex)) {
                            entity.name = null;
                        } else {
                            entity.name = cursor.getString(nameIndex);
                        }
                        if (cursor.isNull(avatarIndex)) {
                            entity.avatar = null;
                        } else {
                            entity.avatar = cursor.getString(avatarIndex);
                        }
                        entity.createTime = cursor.getLong(createTimeIndex);
                        entity.updateTime = cursor.getLong(updateTimeIndex);
                        if (cursor.isNull(createFromIndex)) {
                            entity.createFrom = null;
                        } else {
                            entity.createFrom = cursor.getString(createFromIndex);
                        }
                        entity.sortOrder = cursor.getInt(sortOrderIndex);
                        entity.propertyStatus = cursor.getInt(propertyStatusIndex);
                    } else {
                        entity = null;
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                if (entity != null) {
                    personUuid = entity.personalUuid;
                } else {
                    personUuid = "";
                }
            } else {
                personUuid = "";
            }
        }
        // Select the target card
        PersonalInfoUserViewModel viewModel2 = viewModel;
        // Preselection works on a copy of the current user list. When a holder matches
        // FilterPredicate for the uuid, every holder is deselected, the match is selected, and
        // both userList and currentUser are updated; with no match, nothing changes.
        if (!TextUtils.isEmpty(personUuid)) {
            MutableLiveData userList = viewModel2.userList;
            List<PersonalInfoHolder> allCards = (List<PersonalInfoHolder>) userList.getValue();
            ArrayList<PersonalInfoHolder> updated;
            if (allCards == null) {
                updated = new ArrayList<>();
            } else {
                updated = new ArrayList<>(allCards);
            }
            PersonalInfoHolder holder = (PersonalInfoHolder) updated.stream()
                    .filter(new FilterPredicate(personUuid, 2))
                    .findFirst()
                    .orElse(null);
            if (holder != null) {
                for (PersonalInfoHolder c : updated) {
                    c.selected = false;
                }
                holder.selected = true;
                userList.setValue(updated);
                viewModel2.currentUser.setValue(holder);
            }
        }
        // observeForever is not tied to the lifecycle, so onDestroy removes this observer
        // explicitly.
        EventBus.get("personal_info_item_type_change_success").observeForever(itemTypeChangeObserver);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        toolbarControl.onCreateMenu(menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Undoes the back callback and the event observer that onCreate registered.
        FieldElement.unregisterActivityBackCallback(this, backCallback);
        EventBus.get("personal_info_item_type_change_success").removeObserver(itemTypeChangeObserver);
    }

    /**
     * The home button goes to onBackPressed. Copy and remove are debounced with isFastClick and
     * run only when the toolbar has a listener, whose activity is taken through the
     * ToolbarActionHandler cast. Every item returns true.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        PersonalInfoToolBarControl control = this.toolbarControl;
        int itemId = menuItem.getItemId();
        if (itemId == ViewIds.action_add_memory) {
            Logger4.info("PersonalInfoToolBarControl", "do nothing");
        } else if (itemId == ViewIds.action_edit_collection) {
            Logger4.info("PersonalInfoToolBarControl", "do nothing");
        } else if (itemId == ViewIds.action_delete_collection) {
            Logger4.info("PersonalInfoToolBarControl", "do nothing");
        } else if (itemId == ViewIds.collection_share) {
            Logger4.info("PersonalInfoToolBarControl", "do nothing");
        } else if (itemId == ViewIds.collect_preview_copy) {
            if (!ByteUtils.isFastClick()) {
                ToolbarController listener = control.listener;
                if (listener != null) {
                    copySelected(((ToolbarActionHandler) listener).activity);
                }
            }
        } else if (itemId == ViewIds.collection_remove) {
            if (!ByteUtils.isFastClick()) {
                ToolbarController listener = control.listener;
                if (listener != null) {
                    confirmDeleteSelected(((ToolbarActionHandler) listener).activity);
                }
            }
        } else {
            Logger4.info("PersonalInfoToolBarControl", "do nothing");
        }
        return true;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(requestCode, strArr, iArr);
        if (requestCode == 1002) {
            if (iArr.length > 0 && iArr[0] == 0) {
                openCamera();
                return;
            } else {
                Logger4.error("PersonalInfoActivity", "onRequestPermissionsResult: Failed to obtain calendar permissions");
                return;
            }
        }
        if (requestCode == 1003) {
            if (iArr.length > 0 && iArr[0] == 0) {
                Intent intent2 = new Intent("android.intent.action.PICK");
                intent2.setType("image/*");
                pickImageLauncher.launch(intent2);
                return;
            }
            Logger4.error("PersonalInfoActivity", "onRequestPermissionsResult: Failed to obtain calendar permissions");
            return;
        }
        Logger4.error("PersonalInfoActivity", "onRequestPermissionsResult: Failed to obtain calendar permissions");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Properties are reloaded on every resume except in selection mode, so the list being
        // selected is not reloaded under the user.
        if (!toolbarControl.selectionMode) {
            viewModel.refreshProperties();
        }
    }

    /**
     * true shows the selection toolbar and hides the person list, with the count
     * starting at 1. false removes the extra padding and shows the list again.
     */
    public final void setEditMode(boolean z) {
        if (z) {
            PersonalInfoToolBarControl controller = this.toolbarControl;
            // Looks up the framework split action bar; when the root view or that bar is missing,
            // no padding update is posted.
            int identifier = controller.activity.getResources().getIdentifier("android:id/split_action_bar", "id", "android");
            View rootView = controller.rootView;
            if (rootView != null) {
                View splitActionBar = (ViewGroup) rootView.findViewById(identifier);
                if (splitActionBar != null) {
                    // The bottom padding is the navigation bar height when the navigation bar mode
                    // is 2, and otherwise the bar's current bottom padding; it is applied through
                    // a runnable posted to the root view.
                    int bottomPadding = DisplayUtils.getNavigationBarMode(rootView.getContext()) == 2
                            ? DisplayUtils.getNavigationBarHeight(rootView.getContext())
                            : splitActionBar.getPaddingBottom();
                    rootView.post(new PostRunnable(controller, splitActionBar, bottomPadding, 8));
                }
            }
            // The toolbar switches first; then the recycler padding is recomputed and the user
            // list container is hidden.
            toolbarControl.setSelectionMode(true);
            boolean shouldSetBottomPadding = UiUtils.shouldSetBottomPadding(this);
            HwRecyclerView recyclerView = this.recyclerView;
            UiUtils.applyRecyclerViewBottomPadding(getResources(), shouldSetBottomPadding, recyclerView);
            findViewById(ViewIds.user_fragment_container).setVisibility(View.GONE);
            toolbarControl.updateSelectedCount(1);
        } else {
            toolbarControl.setSelectionMode(false);
            HwRecyclerView recyclerView = this.recyclerView;
            UiUtils.applyRecyclerViewBottomPadding(getResources(), false, recyclerView);
            findViewById(ViewIds.user_fragment_container).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the new image on the item at currentItemIndex of the section named currentSectionKey,
     * then stores the uri string as the person's avatar and reloads users. The record is updated
     * even when no section matches.
     */
    public final void updateAvatar(Uri uri) {
        for (ParamSpec section : sections) {
            if (!TextUtils.equals(section.name, currentSectionKey)) {
                continue;
            }
            BaseInfoItem item = (BaseInfoItem) section.items.get(currentItemIndex);
            item.image = uri;
        }
        viewModel.updateUserInfo(null, uri.toString(), null);
        viewModel.loadUsers();
    }

    /**
     * Creates an empty, uniquely named .jpg in the app's external Pictures directory and shares it
     * through the package name plus ".fileprovider" authority, which must match the provider
     * declared for the app. The camera is launched with that uri as EXTRA_OUTPUT, so the photo is
     * written there. If the file cannot be created, the error is logged and the camera is not
     * launched.
     */
    public final void openCamera() {
        try {
            File cameraFile = File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            cameraImageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile);
            Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, cameraImageUri);
            intent.addFlags(0x02);
            cameraLauncher.launch(intent);
        } catch (IOException e) {
            DebugLog.error("PersonalInfoActivity", StringHelper.appendException(e, new StringBuilder("openCamera: ")));
        }
    }

    /**
     * Sends an address change for the current person through
     * PersonalInfoRepository.sendProfileEditEvent under "personalInfoCollection". Nothing is sent
     * without a current person, and an empty op, dataId or subType only logs a warning. The owner
     * is the person's relation, or the name when the relation is empty.
     */
    public final void donateAddressToBrain(String op, String subType, String donateDescription, String placeName,
            String dataId) {
        JsonObject description;
        // A non-empty donateDescription must be a JSON object; it is parsed before the other
        // checks and nested under "donateDescription".
        if (!TextUtils.isEmpty(donateDescription)) {
            description = JsonParser.parseString(donateDescription).getAsJsonObject();
        } else {
            description = null;
        }
        PersonalInfoHolder holder = (PersonalInfoHolder) viewModel.currentUserLive.getValue();
        if (holder != null) {
            if (!TextUtils.isEmpty(op) && !TextUtils.isEmpty(dataId) && !TextUtils.isEmpty(subType)) {
                boolean noRelation = TextUtils.isEmpty(holder.entity.relation);
                ContactBase contact = holder.entity;
                String owner = noRelation ? contact.name : contact.relation;
                JsonObject object = new JsonObject();
                // Keys and the memory type value are fixed literals; only the sub-type, place name
                // and owner vary.
                object.addProperty("\u8bb0\u5fc6\u7c7b\u578b", "\u4f4d\u7f6e\u5730\u70b9");
                object.addProperty("\u8bb0\u5fc6\u5b50\u7c7b", subType);
                object.addProperty("\u5730\u70b9\u540d\u79f0", placeName);
                object.addProperty("\u6240\u6709\u8005", owner);
                if (description != null) {
                    object.add("donateDescription", description);
                }
                object.addProperty("dataId", dataId);
                object.addProperty("op", op);
                PersonalInfoRepository.sendProfileEditEvent(object, "personalInfoCollection");
            } else {
                Logger4.warn("PersonalInfoActivityViewModel", "donateAddressDataToBrain param empty");
            }
        }
    }

    /**
     * Submits fresh copies of the sections with no preselected udid. true is the selection-mode
     * form: sections without entries are left out and selected flags are kept. false includes
     * every section and clears the flags.
     */
    public final void refreshList(boolean z) {
        ArrayList<ParamSpec> sectionsCopy = new ArrayList<>();
        for (ParamSpec section : sections) {
            if (z) {
                if (!section.values.isEmpty()) {
                    sectionsCopy.add(copySection(section, z, ""));
                }
            } else {
                sectionsCopy.add(copySection(section, z, ""));
            }
        }
        adapter.submitList(sectionsCopy);
    }
}
