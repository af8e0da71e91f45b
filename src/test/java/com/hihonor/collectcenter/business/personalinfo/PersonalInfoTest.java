package com.hihonor.collectcenter.business.personalinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.BaseInfoItem;
import unnamed.ByteUtils;
import unnamed.InfoEntry;
import unnamed.ParamSpec;
import unnamed.PersonalInfoCardClickListener;
import unnamed.PersonalInfoHolder;
import unnamed.PersonalInfoRepository;
import unnamed.StringResources2;
import unnamed.ViewIds;

import com.hihonor.collectcenter.R;
import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.db.entity.PersonalInfoEntity;
import com.hihonor.collectcenter.magicservice.address.MoreAddressActivity;
import com.hihonor.collectcenter.view.common.CollectionPermitActivity;
import com.hihonor.collectcenter.view.common.DialogActivityUtils;
import com.hihonor.collectcenter.view.common.PersonInfoShareActivity;
import com.hihonor.collectcenter.view.fullscreen.RecycleTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The personal info screen stays behind the collection permit until the user agrees; entries
 * (invoice title, ID card, address picked on the map) are added through their editors and listed;
 * a long-pressed card is copied or removed through the selection toolbar.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    @Test
    public void personalInfoAsksForThePermitFirstAndReturnsAfterIt() {
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class).create().get();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CollectionPermitActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("extra_jump_to_personal_info", false));
        assertTrue(activity.isFinishing());
    }

    /** The stored property keys are the card titles in the app's language (zh-CN). */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void invoiceTitleIsAddedListedAndEdited() throws Exception {
        PersonalInfoActivity activity = openPersonalInfo();

        // Tapping the invoice card opens the bottom sheet editor for a result.
        Intent editor = tapAddCard(activity, "ticket", 0);
        assertEquals(PersonalInfoBottomSheetActivity.class.getName(), editor.getComponent().getClassName());
        Intent result = new Intent().putExtra("extra_title", "ACME Ltd").putExtra("edit_content_result", "TAX-1");
        shadowOf(activity).receiveResult(editor, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();

        InfoEntry entry = (InfoEntry) section(activity, "ticket").values.get(0);
        JSONObject saved = new JSONObject(entry.propertyValue);
        assertEquals("ACME Ltd", saved.getString("name"));
        assertEquals("TAX-1", saved.getString("taxNo"));

        // Editing the listed entry updates the same property instead of adding one.
        activity.currentSectionKey = "ticket";
        activity.currentItemIndex = 0;
        Intent edit = new Intent().putExtra("extra_title", "ACME Group").putExtra("edit_content_result", "TAX-2")
                .putExtra("extra_property_id", entry.entityId).putExtra("extra_property_udid", entry.udid);
        shadowOf(activity).receiveResult(editor, Activity.RESULT_OK, edit);
        ShadowLooper.idleMainLooper();
        List values = section(activity, "ticket").values;
        assertEquals(1, values.size());
        assertEquals("TAX-2", new JSONObject(((InfoEntry) values.get(0)).propertyValue).getString("taxNo"));

        // A long press on the card selects it: the toolbar shows Copy and Remove only while selecting.
        View toolbar = activity.findViewById(ViewIds.hwtoolbar);
        String copy = activity.getString(R.string.copy);
        String remove = activity.getString(R.string.collection_remove);
        assertNull(RecycleTest.shownText(toolbar, copy));
        assertNull(RecycleTest.shownText(toolbar, remove));
        assertTrue(card(activity, "ACME Group").performLongClick());
        // Sharing out of the list: Copy puts the selected invoice's tax number on the clipboard.
        RecycleTest.tapAction(toolbar, copy);
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("TAX-2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Remove asks first (taps within 500 ms count as one); its Delete deletes the card and ends selecting.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecycleTest.tapAction(toolbar, remove);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartTasks.awaitIdle();
        ShadowLooper.idleMainLooper();
        assertTrue(section(activity, "ticket").values.isEmpty());
        assertNull(RecycleTest.shownText(toolbar, remove));
    }

    /**
     * Each section's add cards stand one under another, each with its Add: the licence plate typed in
     * its editor is listed, two bills are both listed, and the plate is copied and deleted from the list.
     */
    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h780dp-xhdpi")
    public void everyAddCardShowsItsAddAndAddsWhatItsEditorGives() throws Exception {
        PersonalInfoActivity activity = openPersonalInfo();
        for (int title : new int[] {StringResources2.personal_info_birthday, StringResources2.personal_info_anniversary,
                StringResources2.personal_info_id_card, StringResources2.personal_info_license_plate_number,
                StringResources2.personal_info_bill, StringResources2.personal_info_family,
                StringResources2.personal_info_company, StringResources2.personal_info_school,
                StringResources2.personal_info_hotel}) {
            View add = addButton(activity, title);
            assertTrue(activity.getString(title), add.isShown() && add.getWidth() > 0);
        }

        // The plate's Add opens the text editor; the plate confirmed there is listed.
        Intent editor = tapAdd(activity, StringResources2.personal_info_license_plate_number);
        DialogActivityUtils plateEditor = Robolectric.buildActivity(DialogActivityUtils.class, editor).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) dialog.findViewById(ViewIds.rename_dialog_edit)).setText("\u4eacA12345");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(activity).receiveResult(editor, shadowOf(plateEditor).getResultCode(),
                shadowOf(plateEditor).getResultIntent());
        settle();
        assertTrue(card(activity, "\u4eacA12345").getWidth() > 0);

        // Two bills, each through the bills card's Add and its sheet, are both listed.
        for (String company : new String[] {"ACME Ltd", "Beta Co"}) {
            Intent sheetIntent = tapAdd(activity, StringResources2.personal_info_bill);
            PersonalInfoBottomSheetActivity sheet =
                    Robolectric.buildActivity(PersonalInfoBottomSheetActivity.class, sheetIntent).setup().get();
            sheet.billCompanyNameEdit.setText(company);
            sheet.billTaxIdEdit.setText("C12345678901234567");
            sheet.confirmView.performClick();
            shadowOf(activity).receiveResult(sheetIntent, Activity.RESULT_OK, shadowOf(sheet).getResultIntent());
            settle();
        }
        assertTrue(card(activity, "ACME Ltd").getWidth() > 0 && card(activity, "Beta Co").getWidth() > 0);

        // A long press on the plate, then Copy, puts it on the clipboard; Remove, then Delete, deletes it.
        assertTrue(card(activity, "\u4eacA12345").performLongClick());
        View toolbar = activity.findViewById(ViewIds.hwtoolbar);
        forgetLastTap();
        RecycleTest.tapAction(toolbar, activity.getString(R.string.copy));
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("\u4eacA12345", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        forgetLastTap();
        RecycleTest.tapAction(toolbar, activity.getString(R.string.collection_remove));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertNull(RecycleTest.shownText(laidOut(activity), "\u4eacA12345"));
    }

    /** The list laid out at its width and tall enough for every section. */
    private static RecyclerView laidOut(PersonalInfoActivity activity) {
        RecyclerView list = activity.recyclerView;
        int width = list.getWidth() > 0 ? list.getWidth() : 1080;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, width, 8000);
        return list;
    }

    /** The Add of the add card of this title. */
    private static View addButton(PersonalInfoActivity activity, int title) {
        RecyclerView list = laidOut(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup cards = list.getChildAt(i).findViewById(ViewIds.personal_info_ll_add_card_container);
            for (int j = 0; j < cards.getChildCount(); j++) {
                TextView label = cards.getChildAt(j).findViewById(ViewIds.tvAddTitle);
                if (activity.getString(title).contentEquals(label.getText())) {
                    return cards.getChildAt(j).findViewById(ViewIds.tvAdd);
                }
            }
        }
        throw new AssertionError("no card " + activity.getString(title));
    }

    /** Taps the Add of the add card of this title; the editor that it starts. */
    private static Intent tapAdd(PersonalInfoActivity activity, int title) throws Exception {
        forgetLastTap();
        addButton(activity, title).performClick();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** The listed card (the view that takes a long press) that shows this text. */
    private static View card(PersonalInfoActivity activity, String text) {
        View view = RecycleTest.shownText(laidOut(activity), text);
        while (!view.isLongClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void invoiceWithoutCompanyNameOrValidTaxIdIsRefusedAndAFilledOneIsHandedBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoBottomSheetActivity.class)
                .putExtra("extra_type", "ticket").putExtra("extra_title", "Bills").putExtra("extra_content_type", 5);
        PersonalInfoBottomSheetActivity sheet = Robolectric.buildActivity(PersonalInfoBottomSheetActivity.class, intent)
                .setup().get();
        assertFalse(sheet.confirmView.isEnabled());
        // A valid tax id alone is refused while the required company name is empty.
        sheet.billTaxIdEdit.setText("C12345678901234567");
        assertFalse(sheet.confirmView.isEnabled());
        sheet.confirmView.performClick();
        assertFalse(sheet.isFinishing());
        sheet.billCompanyNameEdit.setText("ACME Ltd");
        sheet.billTaxIdEdit.setText("C12345678901234567");
        assertTrue(sheet.confirmView.isEnabled());
        // A malformed tax id shows the hint and disables confirm again; confirm gives no result.
        sheet.billTaxIdEdit.setText("TAX-ID");
        assertFalse(sheet.confirmView.isEnabled());
        assertEquals(View.VISIBLE, sheet.billTaxIdValidateView.getVisibility());
        sheet.confirmView.performClick();
        assertFalse(sheet.isFinishing());
        // Filled in: company name and tax id go back to the list as the entry's title and content.
        sheet.billTaxIdEdit.setText("C12345678901234567");
        sheet.confirmView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).getResultCode());
        assertEquals("ACME Ltd", shadowOf(sheet).getResultIntent().getStringExtra("extra_title"));
        assertEquals("C12345678901234567", shadowOf(sheet).getResultIntent().getStringExtra("edit_content_result"));
    }

    /**
     * The basic-info rows of a person: Name opens the text editor for request 6; Avatar asks for the
     * camera from its picture dialog; Relationship shows its picker, whose OK saves the checked one.
     */
    @Test
    public void basicInfoRowsOpenTheirEditors() throws Exception {
        StartTasks.awaitIdle();
        PersonalInfoRepository.insertPersonalInfo(PersonalInfoRepository.buildPersonalInfo(null, "Zhao"));
        PersonalInfoActivity activity = openPersonalInfo();
        UserFilterFlowView people = activity.findViewById(ViewIds.package_filter_view);
        people.getChildAt(chipNames(people).indexOf("Zhao")).performClick();
        StartTasks.awaitIdle();
        ShadowLooper.idleMainLooper();
        baseInfoRow(activity, StringResources2.personal_info_name).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult editor = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DialogActivityUtils.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals(6, editor.requestCode);
        assertEquals(activity.getString(StringResources2.personal_info_name), editor.intent.getStringExtra("edit_content_title"));

        baseInfoRow(activity, StringResources2.personal_info_avatar).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(ViewIds.psl_info_camera).performClick();
        assertEquals(1002, shadowOf(activity).getLastRequestedPermission().requestCode);

        baseInfoRow(activity, StringResources2.personal_info_relationship).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        RadioGroup relations = picker.findViewById(ViewIds.psl_info_radiogroup);
        ((RadioButton) relations.getChildAt(1)).setChecked(true);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(StringResources2.personal_info_mother),
                ((BaseInfoItem) section(activity, "baseinfo").items.get(2)).value);
    }

    /** The basic-info row of the given title, as the list shows it. */
    private static View baseInfoRow(PersonalInfoActivity activity, int title) {
        RecyclerView list = activity.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        ViewGroup rows = list.findViewById(ViewIds.personal_info_ll_info_card_container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            TextView label = row.findViewById(ViewIds.personal_info_tv_left_title);
            if (activity.getString(title).equals(label.getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + activity.getString(title));
    }

    private static ParamSpec section(PersonalInfoActivity activity, String name) {
        for (ParamSpec section : activity.sections) {
            if (name.equals(section.name)) {
                return section;
            }
        }
        throw new AssertionError("no section " + name);
    }

    private static PersonalInfoActivity openPersonalInfo() throws InterruptedException {
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "collect_center_switch", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.hihonor.permission.DISTRIBUTED_DATASYNC");
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        StartTasks.awaitIdle();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Taps an add card of a section; taps closer than 800 ms apart count as one, so the last tap is forgotten. */
    private static Intent tapAddCard(PersonalInfoActivity activity, String section, int card) throws Exception {
        forgetLastTap();
        new PersonalInfoCardClickListener(activity.adapter, section(activity, section), card, 1).onClick(null);
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** Forgets the last tap, which a tap within 500 or 800 ms (or an earlier test's clock) joins. */
    private static void forgetLastTap() throws Exception {
        for (String name : new String[] {"lastDoubleClickTime", "lastFastClickTime"}) {
            Field last = ByteUtils.class.getDeclaredField(name);
            last.setAccessible(true);
            last.setLong(null, 0L);
        }
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void idCardAndAddressPickedOnTheMapAreAddedAndListed() throws Exception {
        PersonalInfoActivity activity = openPersonalInfo();

        // ID card: the sheet refuses an invalid number, then hands name, number and dates back.
        Intent idEditor = tapAddCard(activity, "idcard", 0);
        PersonalInfoBottomSheetActivity idSheet =
                Robolectric.buildActivity(PersonalInfoBottomSheetActivity.class, idEditor).setup().get();
        idSheet.idCardNameEdit.setText("Li Lei");
        idSheet.idCardNumberEdit.setText("110105194912310021");
        idSheet.confirmView.performClick();
        assertFalse(idSheet.isFinishing());
        idSheet.idCardNumberEdit.setText("11010519491231002X");
        idSheet.confirmView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(idSheet).getResultCode());
        shadowOf(activity).receiveResult(idEditor, Activity.RESULT_OK, shadowOf(idSheet).getResultIntent());
        ShadowLooper.idleMainLooper();
        JSONObject idCard = new JSONObject(((InfoEntry) section(activity, "idcard").values.get(0)).propertyValue);
        assertEquals("Li Lei", idCard.getString("name"));
        assertEquals("11010519491231002X", idCard.getString("identityNo"));

        // Address: the sheet's place field opens the map, whose confirm icon returns the searched place.
        Intent addressEditor = tapAddCard(activity, "address", 0);
        PersonalInfoBottomSheetActivity addressSheet =
                Robolectric.buildActivity(PersonalInfoBottomSheetActivity.class, addressEditor).setup().get();
        addressSheet.importantDateNameEdit.setText("Home");
        addressSheet.importantDateContentView.performClick();
        Intent mapIntent = shadowOf(addressSheet).getNextStartedActivityForResult().intent;
        assertEquals(AddressMapActivity.class.getName(), mapIntent.getComponent().getClassName());
        AddressMapActivity map = Robolectric.buildActivity(AddressMapActivity.class, mapIntent).setup().get();
        map.suppressSuggest = true;
        map.searchView.setQuery("1 Main Street", false);
        map.rightIcon.performClick();
        assertTrue(map.isFinishing());
        shadowOf(addressSheet).receiveResult(mapIntent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        assertEquals("1 Main Street", addressSheet.importantDateContentView.getText().toString());
        addressSheet.confirmView.performClick();
        shadowOf(activity).receiveResult(addressEditor, Activity.RESULT_OK, shadowOf(addressSheet).getResultIntent());
        StartTasks.awaitIdle();
        ShadowLooper.idleMainLooper();
        InfoEntry address = (InfoEntry) section(activity, "address").values.get(0);
        assertEquals("\u5730\u5740", address.propertyKey);
        JSONObject place = new JSONObject(address.propertyValue);
        assertEquals("Home", place.getString("name"));
        assertEquals("1 Main Street", place.getString("detailAddress"));

        // The listed address's "check address" opens the map on it; once location is allowed the place is looked up.
        forgetLastTap();
        RecycleTest.shownText(laidOut(activity), activity.getString(StringResources2.check_address)).performClick();
        Intent placeIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        AddressMapActivity placeMap = Robolectric.buildActivity(AddressMapActivity.class, placeIntent).setup().get();
        placeMap.onRequestPermissionsResult(1004, new String[] {"android.permission.ACCESS_FINE_LOCATION"},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("1 Main Street", placeMap.searchView.getQuery().toString());
        assertFalse(placeMap.isFinishing());
        // Typing another place there offers no suggestions while the place search can't be set up.
        placeMap.searchView.setQuery("2 Main", false);
        assertEquals(View.GONE, placeMap.suggestList.getVisibility());
    }


    /**
     * The people row under the toolbar: one chip per person of the page and the add chip last; a long press
     * on a person opens the edit list for request 1006, and a change reported there reloads the row.
     */
    @Test
    public void peopleRowLongPressOpensTheEditListAndItsChangeReloadsTheRow() throws Exception {
        StartTasks.awaitIdle();
        PersonalInfoRepository.insertPersonalInfo(PersonalInfoRepository.buildPersonalInfo(null, "Zhao"));
        PersonalInfoActivity activity = openPersonalInfo();
        UserFilterFlowView people = activity.findViewById(ViewIds.package_filter_view);
        List<String> names = chipNames(people);
        assertEquals(((List) activity.viewModel.userList.getValue()).size(), names.size());
        assertEquals(activity.getString(StringResources2.personal_info_add_user), names.get(names.size() - 1));

        assertTrue(people.getChildAt(names.indexOf("Zhao")).performLongClick());
        org.robolectric.shadows.ShadowActivity.IntentForResult editList =
                shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PersonalInfoEditListActivity.class.getName(), editList.intent.getComponent().getClassName());
        assertEquals(1006, editList.requestCode);

        PersonalInfoRepository.insertPersonalInfo(PersonalInfoRepository.buildPersonalInfo(null, "Qian"));
        shadowOf(activity).receiveResult(editList.intent, Activity.RESULT_OK, new Intent());
        ShadowLooper.idleMainLooper();
        assertEquals(names.size() + 1, people.getChildCount());
        assertTrue(chipNames(people).contains("Qian"));
    }

    private static List<String> chipNames(UserFilterFlowView people) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < people.getChildCount(); i++) {
            names.add(((TextView) people.getChildAt(i).findViewById(ViewIds.htv_user_name)).getText().toString());
        }
        return names;
    }

    /**
     * The people edit list: each person by relation or name, "me" without a delete button; deleting asks
     * first and tells the caller; confirm saves the order shown (after a drag) and closes.
     */
    @Test
    public void editListDeletesAPersonAfterAskingAndSavesTheDraggedOrder() throws Exception {
        StartTasks.awaitIdle();
        PersonalInfoEntity self = PersonalInfoRepository.buildPersonalInfo(null, null);
        PersonalInfoEntity mother = PersonalInfoRepository.buildPersonalInfo("\u5988\u5988", "Han Mei");
        PersonalInfoEntity friend = PersonalInfoRepository.buildPersonalInfo(null, "Wang");
        for (PersonalInfoEntity person : new PersonalInfoEntity[] {self, mother, friend}) {
            person.avatar = null; // no photo: the row shows the initial
            PersonalInfoRepository.insertPersonalInfo(person);
        }
        PersonalInfoEditListActivity activity = Robolectric.buildActivity(PersonalInfoEditListActivity.class).setup().get();
        settle();
        assertEquals("\u6211", rowName(activity, self));
        assertEquals(View.INVISIBLE, row(activity, self).itemView.findViewById(ViewIds.iv_delete).getVisibility());
        assertEquals("\u5988\u5988", rowName(activity, mother));
        assertEquals("Wang", rowName(activity, friend));

        row(activity, mother).itemView.findViewById(ViewIds.iv_delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(StringResources2.personal_info_delete_user_message_title),
                shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(-1, position(activity, mother));
        for (PersonalInfoEntity person : PersonalInfoRepository.loadPersonalInfoList()) {
            assertFalse(mother.personalUuid.equals(person.personalUuid));
        }

        // Wang is dragged above me; confirm stores the order shown.
        assertTrue(activity.dragCallback.onMove(activity.recyclerView, row(activity, friend), row(activity, self)));
        activity.findViewById(ViewIds.share_item).performClick();
        StartTasks.awaitIdle();
        assertTrue(activity.isFinishing());
        int selfOrder = -1;
        int friendOrder = -1;
        for (PersonalInfoEntity person : PersonalInfoRepository.loadPersonalInfoList()) {
            if (self.personalUuid.equals(person.personalUuid)) {
                selfOrder = person.sortOrder;
            } else if (friend.personalUuid.equals(person.personalUuid)) {
                friendOrder = person.sortOrder;
            }
        }
        assertTrue(friendOrder >= 0 && friendOrder < selfOrder);
    }

    /** Lets the list's loads (pool) and their rows (main looper, layout) finish. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            StartTasks.awaitIdle();
            ShadowLooper.idleMainLooper();
        }
    }

    private static int position(PersonalInfoEditListActivity activity, PersonalInfoEntity person) {
        List items = activity.adapter.items;
        for (int i = 0; i < items.size(); i++) {
            if (person.personalUuid.equals(((PersonalInfoHolder) items.get(i)).entity.personalUuid)) {
                return i;
            }
        }
        return -1;
    }

    private static RecyclerView.ViewHolder row(PersonalInfoEditListActivity activity, PersonalInfoEntity person) {
        RecyclerView list = activity.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        return list.findViewHolderForAdapterPosition(position(activity, person));
    }

    private static String rowName(PersonalInfoEditListActivity activity, PersonalInfoEntity person) {
        return ((TextView) row(activity, person).itemView.findViewById(ViewIds.tv_user_name)).getText().toString();
    }

    @Test
    public void moreAddressesSheetClosesWhenGivenNoAddresses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreAddressActivity.class)
                .putStringArrayListExtra("MORE_ADDRESS_LIST", new ArrayList<>());
        assertTrue(Robolectric.buildActivity(MoreAddressActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void moreAddressRowOpensTheMapSearchForItsWholeAddress() {
        String place = "Garden Road 5 #3 & 4";
        ArrayList<String> addresses = new ArrayList<>();
        addresses.add("{\"normalValue\":\"" + place + "\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreAddressActivity.class)
                .putStringArrayListExtra("MORE_ADDRESS_LIST", addresses);
        MoreAddressActivity activity = Robolectric.buildActivity(MoreAddressActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(ViewIds.preview_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.ll_location).performClick();
        // The map app is asked to search for the whole address, '#' and '&' included.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(place, opened.getData().getQueryParameter("query"));
    }

    /**
     * The settings' "personal information shared" list: the page with the theme's sizes filled into its
     * CSS; a tapped link leaves the list and opens in the app that handles it. No file name: no page.
     */
    @Test
    public void sharedInformationListShowsThePageAndOpensLinksOutside() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonInfoShareActivity.class)
                .putExtra("person_info_list_type", "collectcenter_checklist_share.html");
        PersonInfoShareActivity share = Robolectric.buildActivity(PersonInfoShareActivity.class, intent).setup().get();
        WebView page = share.findViewById(ViewIds.agreemnet_webview);
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<h1>Personal information shared</h1>"));
        // Every colour and size token of the page's CSS is filled in from the theme.
        assertTrue(html.startsWith("<style type=\"text/css\">"));
        assertFalse(html.contains("<text_") || html.contains("<color_"));

        Uri link = Uri.parse("https://example.org/privacy");
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, new LinkTap(link)));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(link, opened.getData());

        Intent none = new Intent(RuntimeEnvironment.getApplication(), PersonInfoShareActivity.class);
        assertTrue(Robolectric.buildActivity(PersonInfoShareActivity.class, none).setup().get().isFinishing());
    }

    private static final class LinkTap implements WebResourceRequest {
        private final Uri url;

        LinkTap(Uri url) {
            this.url = url;
        }

        @Override
        public Uri getUrl() {
            return url;
        }

        @Override
        public boolean isForMainFrame() {
            return true;
        }

        @Override
        public boolean isRedirect() {
            return false;
        }

        @Override
        public boolean hasGesture() {
            return true;
        }

        @Override
        public String getMethod() {
            return "GET";
        }

        @Override
        public Map<String, String> getRequestHeaders() {
            return new HashMap<>();
        }
    }
}
