/*
 * Tests PreviewActivity opened on a stored item and holds helpers that OriginalPreviewTest reuses.
 * insert writes a WorkSpaceItemEntity straight through the DAO, and openPreview builds the
 * activity from an intent whose entity carries only the uuid. settle drains background work so the
 * screen has read its item before a test looks at it. The tests cover the shown content, editing
 * through More and Edit, related memories for a one-item preview, EditActivity finishing without
 * its extras, and delete moving the item to the bin. Results are read back from the DAO after
 * settle returns.
 */
package com.hihonor.collectcenter.view.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hihonor.collectcenter.BackgroundWork;
import com.hihonor.collectcenter.StartCommand;
import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.fullscreen.SelectionMenuTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.CollectManager2;
import unnamed.CommonUtils2;
import unnamed.RelatedMemoryManager;
import unnamed.WorkSpaceItemDaoImpl;

/**
 * The preview: an item of the memory list opens in PreviewActivity (the phone path of
 * UiUtils.buildPreviewIntent), which loads it from collection.db by its uuid and shows its content.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class PreviewTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Same as the four-argument form with no uri or path.
     */
    private static WorkSpaceItemEntity insert(String name, int type, String content) {
        return insert(name, type, content, null);
    }

    /** A stored item; uri, when given, is also its file path. */
    static WorkSpaceItemEntity insert(String name, int type, String content, String uri) {
        // item_uuid is never set here, yet callers read it afterwards. It is therefore filled
        // either when the entity is constructed or by insertItem.
        WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(RuntimeEnvironment.getApplication()).workSpaceItemDao();
        WorkSpaceItemEntity item = new WorkSpaceItemEntity();
        // The row takes its pws_uuid from CollectManager2.instance.
        item.pws_uuid = CollectManager2.instance.getPwsUuid();
        item.item_name = name;
        item.item_type = type;
        item.text = content;
        item.uri = uri;
        item.path = uri;
        // Fixed create and update times make the rows identical from run to run.
        item.create_time = 1765000000000L;
        item.update_time = 1765000000000L;
        // insertItem must return a positive value, or the test fails right here.
        assertTrue(dao.insertItem(item) > 0);
        return item;
    }

    /**
     * Walks the tree depth first, adding a view's own text before its children's. Only TextViews
     * for which isShown is true are collected, meaning the view and all its ancestors are visible.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Opens the item in PreviewActivity as buildPreviewIntent hands a self-previewed item on: a list of one entity holding the uuid. */
    static PreviewActivity openPreview(WorkSpaceItemEntity item) throws InterruptedException {
        // The entity carries nothing but the uuid, so everything the screen shows must come from
        // its own read of the database.
        WorkSpaceItemEntity clicked = new WorkSpaceItemEntity();
        clicked.item_uuid = item.item_uuid;
        ArrayList<WorkSpaceItemEntity> clickList = new ArrayList<>();
        clickList.add(clicked);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putParcelableArrayListExtra("click_list_data", clickList)
                .putExtra("preview_from_main_page", true);
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        settle();
        return preview;
    }

    static void settle() throws InterruptedException {
        // The same settle follows every step that starts background work or a new screen.
        BackgroundWork.settle(20, Duration.ofMillis(100));
    }

    @Test
    public void openingAStoredNoteShowsItsContent() throws Exception {
        shadowOf(app).grantPermissions("com.hihonor.permission.DISTRIBUTED_DATASYNC", "android.permission.POST_NOTIFICATIONS");
        StartTasks.awaitIdle();
        WorkSpaceItemEntity note = insert("Trip notes", 6, "Train at 9");
        Activity activity = openPreview(note);
        List<String> shown = texts(activity.getWindow().getDecorView(), new ArrayList<>());
        // The failure message lists every shown text, to show what the screen held instead.
        assertTrue("the note's content: " + shown, shown.stream().anyMatch(text -> text.contains("Train at 9")));

        // Its actions sit in the bar under the content, and leave the toolbar room for its own.
        PreviewActivity preview = (PreviewActivity) activity;
        SelectionMenuTest.splitAction(preview, "Move");
        SelectionMenuTest.splitAction(preview, "Delete");
        android.graphics.Rect more = new android.graphics.Rect();
        // isShown only checks visibility flags. The visible rect with a positive width shows the
        // view is actually laid out inside the window.
        assertTrue(preview.mMoreView.isShown() && preview.mMoreView.getGlobalVisibleRect(more) && more.width() > 0);
        // "More" -> "Edit" opens the edit screen on the item; the changed text is saved on confirm.
        SelectionMenuTest.tap(preview.mMoreView);
        View editRow = null;
        // Looks for the row whose texts include "Edit". If several match, the last wins; if none
        // does, editRow stays null and the tap fails.
        for (int i = 0; i < preview.mPopMenu.listView.getChildCount(); i++) {
            if (texts(preview.mPopMenu.listView.getChildAt(i), new ArrayList<>()).contains("Edit")) {
                editRow = preview.mPopMenu.listView.getChildAt(i);
            }
        }
        SelectionMenuTest.tap(editRow);
        settle();
        Intent editIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), editIntent.getComponent().getClassName());
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, editIntent).setup().get();
        settle();
        // The edit screen's fragment is looked up by a tag equal to its class name.
        EditFragment editor = (EditFragment) edit.getSupportFragmentManager().findFragmentByTag(EditFragment.class.getName());
        assertEquals("Train at 9", editor.contentEdit.getText().toString());
        editor.contentEdit.setText("Train at 10");
        // Confirming saves the edited text; after settle, the DAO returns "Train at 10".
        edit.confirmButtonArea.performClick();
        settle();
        WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(app).workSpaceItemDao();
        assertEquals("Train at 10", dao.getItemByUuid(note.item_uuid).text);
    }

    /**
     * A one-item preview on a phone whose brain and search service are new enough asks the brain
     * agent for the item's related memories, from the words of its summary: the memory that holds
     * one is stored as related, one that holds none is not.
     */
    @Test
    public void oneItemPreviewGetsItsRelatedMemoriesFromTheAgent() throws Exception {
        // Clears the shared manager so it is built again after the install below, not reused from
        // an earlier test.
        RelatedMemoryManager.instance = null;
        // Both packages are installed with these version codes before start-up work is awaited, so
        // that work runs with them present.
        StartCommand.install(app, "com.hihonor.brain:versionCode=1000000806,com.hihonor.searchservice:versionCode=1402020018");
        StartTasks.awaitIdle();
        WorkSpaceItemEntity note = insert("Trip notes", 6, "Boat at 9");
        // The summary's keyword "harbour" appears, in another case, in the pier's text "Harbour at
        // 7", while the museum's text holds no keyword.
        CommonUtils2.saveSummary("LLM", "{\"Title\":\"Ferry\",\"Keywords\":[\"harbour\"]}", note.item_uuid);
        WorkSpaceItemEntity pier = insert("Pier", 6, "Harbour at 7");
        WorkSpaceItemEntity museum = insert("Museum", 6, "Tickets 12");
        openPreview(note);
        List<String> related = new ArrayList<>();
        // The related items come back as Objects and are cast to read their uuids.
        for (Object item : RelatedMemoryManager.getRelatedItemEntity(note.item_uuid)) {
            related.add(((WorkSpaceItemEntity) item).item_uuid);
        }
        assertTrue(related.toString(), related.contains(pier.item_uuid) && !related.contains(museum.item_uuid));
    }

    @Test
    public void editScreenWithoutAnItemOrItsTypeFinishes() {
        // First the uuid extra is missing, then the item type; either way the screen finishes.
        Intent noUuid = new Intent(app, EditActivity.class).putExtra("key_item_type", 6).putExtra("key_edit_type", 2);
        assertTrue(Robolectric.buildActivity(EditActivity.class, noUuid).setup().get().isFinishing());
        Intent noType = new Intent(app, EditActivity.class).putExtra("key_edit_uuid", "some-uuid").putExtra("key_edit_type", 2);
        assertTrue(Robolectric.buildActivity(EditActivity.class, noType).setup().get().isFinishing());
    }

    /** Delete in the bar under the preview asks first, then moves the item to the recycle bin. */
    @Test
    public void deleteUnderThePreviewMovesTheItemToTheBin() throws Exception {
        shadowOf(app).grantPermissions("com.hihonor.permission.DISTRIBUTED_DATASYNC", "android.permission.POST_NOTIFICATIONS");
        StartTasks.awaitIdle();
        WorkSpaceItemEntity note = insert("Trip notes", 6, "Train at 9");
        PreviewActivity preview = openPreview(note);
        // splitAction returns the view labelled "Delete", which is then tapped.
        SelectionMenuTest.tap(SelectionMenuTest.splitAction(preview, "Delete"));
        settle();
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The delete waits for the confirmation dialog, which must be showing.
        assertTrue("the delete confirmation", dialog != null && dialog.isShowing());
        SelectionMenuTest.tap(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        settle();
        WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(app).workSpaceItemDao();
        // The row stays readable by its uuid, with is_delete set to 1.
        assertEquals(1, dao.getItemByUuid(note.item_uuid).is_delete);
    }
}
