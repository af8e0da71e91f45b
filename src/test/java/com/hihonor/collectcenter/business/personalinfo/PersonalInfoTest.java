package com.hihonor.collectcenter.business.personalinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import java.util.List;

import org.json.JSONObject;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import unnamed.InfoEntry;
import unnamed.ParamSpec;
import unnamed.PersonalInfoClickListener2;

import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.view.common.CollectionPermitActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 17: the personal info screen stays behind the collection permit until the user agrees.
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
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "collect_center_switch", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.hihonor.permission.DISTRIBUTED_DATASYNC");
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        StartTasks.awaitIdle();
        ShadowLooper.idleMainLooper();
        ParamSpec ticket = section(activity, "ticket");

        // Tapping the invoice card opens the bottom sheet editor for a result.
        new PersonalInfoClickListener2(activity.adapter, ticket, 0, 1).onClick(null);
        Intent editor = shadowOf(activity).getNextStartedActivityForResult().intent;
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
    }

    @Test
    public void invoiceWithoutCompanyNameOrValidTaxIdCannotBeConfirmed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoBottomSheetActivity.class)
                .putExtra("extra_type", "ticket").putExtra("extra_title", "Bills").putExtra("extra_content_type", 5);
        PersonalInfoBottomSheetActivity sheet = Robolectric.buildActivity(PersonalInfoBottomSheetActivity.class, intent)
                .setup().get();
        assertFalse(sheet.confirmView.isEnabled());
        // A valid tax id alone is refused while the required company name is empty.
        sheet.billTaxIdEdit.setText("C12345678901234567");
        assertFalse(sheet.confirmView.isEnabled());
        sheet.billCompanyNameEdit.setText("ACME Ltd");
        sheet.billTaxIdEdit.setText("C12345678901234567");
        assertTrue(sheet.confirmView.isEnabled());
        // A malformed tax id shows the hint and disables confirm again.
        sheet.billTaxIdEdit.setText("TAX-ID");
        assertFalse(sheet.confirmView.isEnabled());
        assertEquals(View.VISIBLE, sheet.billTaxIdValidateView.getVisibility());
    }

    private static ParamSpec section(PersonalInfoActivity activity, String name) {
        for (ParamSpec section : activity.sections) {
            if (name.equals(section.name)) {
                return section;
            }
        }
        throw new AssertionError("no section " + name);
    }
}
