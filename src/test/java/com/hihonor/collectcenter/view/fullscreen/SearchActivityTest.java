package com.hihonor.collectcenter.view.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Spanned;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.aiso.ui.localsearch.LocalAiViewModel;
import com.hihonor.aiso.ui.localsearch.data.LocalAiSo;
import com.hihonor.aiso.ui.localsearch.data.model.LocalCommonData;
import com.hihonor.aiso.ui.localsearch.data.model.SearchResultData;
import com.hihonor.aiso.ui.widget.markdown.strongemphasis.StrongEmphasisSpan;
import com.hihonor.collectcenter.BackgroundWork;
import com.hihonor.collectcenter.StartCommand;
import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AiSearchHeaderViewHolder;
import unnamed.CollectManager2;
import unnamed.SearchCondition;
import unnamed.SearchConditionAdapter;
import unnamed.ShowListFragment;
import unnamed.ViewIds;
import unnamed.WorkSpaceItemDaoImpl;

/**
 * The search screen as the collection list opens it: typing a word lists the items whose text,
 * name or source holds it, after the AI search row, which asks the model the typed words.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class SearchActivityTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    private final Context context = RuntimeEnvironment.getApplication();

    private WorkSpaceItemEntity insert(String name, String text) {
        return insert(name, text, null);
    }

    /** An item collected from the app with this package (null: none). */
    private WorkSpaceItemEntity insert(String name, String text, String fromPkg) {
        // The database that the search reads (the app opens it once and keeps it).
        WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) CollectManager2.instance.database.workSpaceItemDao();
        WorkSpaceItemEntity item = new WorkSpaceItemEntity();
        item.item_name = name;
        item.text = text;
        item.item_type = 3;
        item.from_pkg = fromPkg;
        item.pws_uuid = CollectManager2.instance.getPwsUuid();
        dao.insertItem(item);
        return item;
    }

    /**
     * Settles the app's pool and the main looper (BackgroundWork) until the condition holds, then
     * once more: Room's query and the list's diff run on pools of their own, their answers on the
     * main looper.
     */
    private static void runUntil(String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            BackgroundWork.settle();
            if (condition.getAsBoolean()) {
                BackgroundWork.settle();
                return;
            }
        }
        throw new AssertionError(what);
    }

    /**
     * Plays the phone's display, which Robolectric lacks: frame after frame the screen is drawn and
     * the main looper runs 16 ms on, until the condition holds (the answer's stream ends on draws).
     */
    private static void drawFramesUntil(String what, Activity activity, java.util.function.BooleanSupplier condition) {
        View screen = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 2000 && !condition.getAsBoolean(); frame++) {
            screen.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** The rows that the search lists, once Room's answer has reached the view model. */
    private static List<WorkSpaceItemEntity> waitForItems(SearchActivity activity) throws InterruptedException {
        runUntil("the search gave no list", () -> activity.viewModel.getCurrentItems() != null);
        return activity.viewModel.getCurrentItems();
    }

    private static Set<String> names(List<WorkSpaceItemEntity> items, int type) {
        Set<String> names = new HashSet<>();
        for (WorkSpaceItemEntity item : items) {
            if (item.item_type == type) {
                names.add(item.item_name);
            }
        }
        return names;
    }

    private SearchActivity startSearch() {
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    /**
     * A phone on a network, with the AI search switch on and the brain (its agent the stand-in)
     * that serves the new local search links, which the app may use.
     */
    private void aiSearchPhone() {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        Settings.Global.putString(context.getContentResolver(), "com_hihonor_search_info_yoyo_ai_switch", "1");
        StartCommand.install(context, "com.hihonor.brain:local_search_with_new_generate_module=1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.hihonor.brain.permission.ACCESS");
    }

    @Test
    public void typedWordListsTheItemsThatHoldItAfterTheAiSearchRow() throws InterruptedException {
        insert("shopping list", "quinces and pears");
        insert("quince receipt", "paid 12");
        insert("bus ticket", "line 5");
        // The staggered view that the launcher's view switch leaves behind.
        context.getSharedPreferences("collectcenter", Context.MODE_PRIVATE).edit().putInt("show_list_view_option", 1).commit();
        SearchActivity activity = startSearch();

        activity.searchView.setQuery("quince", false);

        List<WorkSpaceItemEntity> items = waitForItems(activity);
        assertEquals(new HashSet<>(Arrays.asList("shopping list", "quince receipt")), names(items, 3));
        assertEquals(3, items.size());
        // The first row is the AI search entry, which opens the AI search sheet.
        assertEquals(101, items.get(0).item_type);
        assertEquals(View.VISIBLE, activity.showListContainer.getVisibility());
        // Under the AI search row the list shows the result rows.
        ShowListFragment list = (ShowListFragment) activity.showListFragment;
        runUntil("the rows did not show", () -> list.recyclerView.getChildCount() > 1);
    }

    @Test
    public void recreatedScreensAiSearchRowIsNoLongerTold() throws InterruptedException {
        insert("rowan receipt", "paid 12");
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        controller.get().searchView.setQuery("rowan", false);
        waitForItems(controller.get());
        RecyclerView rows = ((ShowListFragment) controller.get().showListFragment).recyclerView;
        runUntil("the AI search row did not show", () -> rows.findViewHolderForAdapterPosition(0) instanceof AiSearchHeaderViewHolder);
        AiSearchHeaderViewHolder oldRow = (AiSearchHeaderViewHolder) rows.findViewHolderForAdapterPosition(0);

        // The user clears the word and turns the screen: a new activity keeps the view model, and
        // the old one is destroyed.
        controller.get().searchView.setQuery("", false);
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        // The AI search starts as the search handler posts it, with the query.
        HashMap<String, Object> searching = new HashMap<>();
        searching.put("status", 1);
        searching.put("queryText", "rowan jelly");
        controller.get().viewModel.resultHolder.setValue(searching);

        assertEquals(null, oldRow.lastQuery);
    }

    @Test
    public void clearedTextSwapsBackToTheConditionPanel() throws InterruptedException {
        insert("medlar receipt", "paid 12");
        SearchActivity activity = startSearch();
        activity.searchView.setQuery("medlar", false);
        waitForItems(activity);

        activity.searchView.setQuery("", false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, activity.showListContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.conditionContainer.getVisibility());
        assertTrue(activity.searchConditions.isEmpty() || "".equals(
                ((SearchCondition) activity.searchConditions.get(0)).keyword));
    }

    @Test
    public void submittedWordIsKeptInTheSearchHistory() {
        SearchActivity activity = startSearch();

        activity.searchView.setQuery("  apple ", true);

        SharedPreferences history = context.getSharedPreferences("main_search_history", Context.MODE_PRIVATE);
        assertTrue(history.contains("apple"));
        assertEquals(1, history.getAll().size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sourceFilterShowsTheAppIconThatTheItemStored() throws InterruptedException {
        // An item collected from an app that is not installed: only its stored icon can show.
        WorkSpaceItemEntity item = new WorkSpaceItemEntity();
        item.item_name = "loquat note";
        item.item_type = 3;
        item.from_pkg = "org.example.notes";
        item.pws_uuid = CollectManager2.instance.getPwsUuid();
        Bitmap red = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        item.setSourceThumbnail(red);
        ((WorkSpaceItemDaoImpl) CollectManager2.instance.database.workSpaceItemDao()).insertItem(item);
        SearchActivity activity = startSearch();

        RecyclerView sources = activity.conditionFragment.rootView.findViewById(ViewIds.item_from_recycler_view);
        SearchConditionAdapter adapter = (SearchConditionAdapter) sources.getAdapter();
        runUntil("the source filter showed no icon", () -> !adapter.items.isEmpty() && adapter.items.get(0).icon != null);
        assertEquals("org.example.notes", adapter.items.get(0).keyword);
        assertEquals(Color.RED, adapter.items.get(0).icon.getPixel(24, 24));
    }

    @Test
    public void wordTypedAfterASourceWhoseNameHoldsPlusSignsSearchesThatSource() throws InterruptedException {
        // The phone has the app "C++ Notes", from which one memory was collected.
        PackageInfo app = new PackageInfo();
        app.packageName = "org.example.cppnotes";
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        app.applicationInfo.nonLocalizedLabel = "C++ Notes";
        shadowOf(context.getPackageManager()).installPackage(app);
        insert("lentil soup", null, app.packageName);
        insert("lentil receipt", "paid 12");
        SearchActivity activity = startSearch();

        // The user picks the source by its name, then types a word after its chip.
        RecyclerView sources = activity.conditionFragment.rootView.findViewById(ViewIds.item_from_recycler_view);
        SearchConditionAdapter adapter = (SearchConditionAdapter) sources.getAdapter();
        runUntil("the source filter showed no name", () -> !adapter.items.isEmpty() && "C++ Notes".equals(adapter.items.get(0).packageLabel));
        sources.getChildAt(0).performClick();
        activity.conditionFragment.searchEditText.append("lentil");

        assertEquals(new HashSet<>(Arrays.asList("lentil soup")), names(waitForItems(activity), 3));
    }

    @Test
    public void aiSearchAnswersFromTheMemoriesThatHoldTheTypedWordsOnceTheUserAgrees() throws InterruptedException {
        WorkSpaceItemEntity recipe = insert("tamarind chutney recipe", "boil the fruit");
        WorkSpaceItemEntity ferry = insert("ferry times", "chutney at the harbour");
        insert("bus ticket", "line 5");
        aiSearchPhone();
        SearchActivity activity = startSearch();

        activity.searchView.setQuery("tamarind chutney", false);
        waitForItems(activity);
        // The first AI search asks for consent; the user agrees.
        runUntil("no consent was asked", () -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        LocalAiViewModel card = new ViewModelProvider(activity).get(LocalAiViewModel.class);
        // The card asks the brain agent, which answers with this app's memories that hold a word.
        runUntil("the AI search card showed no memories", () -> !card.getLocalAi().getRelatedFiles().getValue().isEmpty());
        Set<String> shown = new HashSet<>();
        for (SearchResultData group : card.getLocalAi().getRelatedFiles().getValue()) {
            for (LocalCommonData memory : group.getItemResults()) {
                shown.add(memory.getIdentifier());
            }
        }
        assertEquals(new HashSet<>(Arrays.asList(recipe.item_uuid, ferry.item_uuid)), shown);
        // The agent answers from those memories, a line each from its name and text, which the
        // card streams into its answer as markdown (the names bold); once it has shown it all the
        // card completes.
        TextView answer = activity.findViewById(com.hihonor.aiso.ui.R.id.tv_answer);
        drawFramesUntil("the answer never completed", activity, () -> card.getLocalAi().getState().getValue() == LocalAiSo.State.COMPLETE);
        assertEquals(new HashSet<>(Arrays.asList("tamarind chutney recipe: boil the fruit", "ferry times: chutney at the harbour")),
                new HashSet<>(Arrays.asList(answer.getText().toString().split("\n"))));
        assertTrue(answer.isShown());
        assertEquals(2, ((Spanned) answer.getText()).getSpans(0, answer.length(), StrongEmphasisSpan.class).length);
        // The card's list shows the names of those two memories, and not the third.
        List<String> texts = MemoryListTest.texts(activity.findViewById(com.hihonor.aiso.ui.R.id.rv_local_show), new java.util.ArrayList<>());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("tamarind chutney recipe", "ferry times")));
        assertTrue(texts.toString(), !texts.contains("bus ticket"));

        // "View all 2 items" opens the sheet, whose list shows both memories' names.
        TextView viewAll = activity.findViewById(com.hihonor.aiso.ui.R.id.btn_all_file);
        runUntil("the card offered no View all", viewAll::isShown);
        assertEquals("View all 2 items", viewAll.getText().toString());
        viewAll.performClick();
        HwBottomSheet sheet = activity.findViewById(com.hihonor.aiso.ui.R.id.sheet_view);
        runUntil("the sheet did not open", () -> sheet.getSheetState() == HwBottomSheet.SheetState.EXPANDED);
        List<String> listed = MemoryListTest.texts(activity.findViewById(com.hihonor.aiso.ui.R.id.aiso_rv), new java.util.ArrayList<>());
        assertTrue(listed.toString(), listed.containsAll(Arrays.asList("tamarind chutney recipe", "ferry times")));
        assertTrue(listed.toString(), !listed.contains("bus ticket"));
        // Dislike marks the answer; the card's request (which the card makes itself on an unfolded
        // foldable) opens the feedback dialog, whose Submit thanks the user.
        activity.findViewById(com.hihonor.aiso.ui.R.id.btn_dislike).performClick();
        assertTrue(card.getLocalAi().getNegFeedbackState(card.getLocalAi().getReqId()).isDislike());
        // Taking the dislike back before its animation ends leaves like usable; then dislike again.
        activity.findViewById(com.hihonor.aiso.ui.R.id.btn_dislike).performClick();
        assertTrue(activity.findViewById(com.hihonor.aiso.ui.R.id.btn_like).isEnabled());
        activity.findViewById(com.hihonor.aiso.ui.R.id.btn_dislike).performClick();
        card.getLocalAi().updateFeedBackDialogStatus(true);
        runUntil("dislike opened no feedback dialog", () -> ShadowDialog.getLatestDialog().findViewById(com.hihonor.aiso.ui.R.id.ai_feedback_reason_input) != null);
        AlertDialog feedback = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) feedback.findViewById(com.hihonor.aiso.ui.R.id.ai_feedback_reason_input)).setText("wrong ferry");
        feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runUntil("no thanks was shown", () -> ShadowToast.getLatestToast() != null);
        assertEquals(context.getString(com.hihonor.aiso.ui.R.string.aiso_negative_feedback_success),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.hihonor.aiso.ui.R.id.toast_text)).getText().toString());
        // The help button shows the note on AI answers in a bubble.
        activity.findViewById(com.hihonor.aiso.ui.R.id.btn_help).performClick();
        runUntil("help showed no bubble", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow bubble = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(bubble.isShowing());
        assertEquals(context.getString(com.hihonor.aiso.ui.R.string.local_ai_analyze_tips_prefix, context.getString(com.hihonor.aiso.ui.R.string.local_ai_analyze_tips)),
                ((TextView) bubble.getContentView().findViewById(com.hihonor.aiso.ui.R.id.popup_text)).getText().toString());

        // A question that no memory holds ends on the card's no-result tip.
        activity.searchView.setQuery("xylophone", false);
        runUntil("the AI search card gave no tip", () -> card.getLocalAi().getTips().getValue() != null);
        assertEquals(context.getString(com.hihonor.aiso.ui.R.string.local_ai_tips_no_result), card.getLocalAi().getTips().getValue());
    }

    @Test
    public void extendedAiSearchAlsoListsThePhonesPicturesAndEvents() throws InterruptedException {
        insert("ferry times", "the harbour boat at nine");
        insert("bakery order", "two rye loaves");
        insert("bus ticket", "line 5");
        aiSearchPhone();
        // The phone's media and calendar providers hold a picture and an event.
        Robolectric.setupContentProvider(PhoneProviders.class, MediaStore.AUTHORITY);
        Robolectric.setupContentProvider(PhoneProviders.class, CalendarContract.AUTHORITY);
        SearchActivity activity = startSearch();
        List<String> memories = Arrays.asList("ferry times", "bakery order");
        List<String> all = Arrays.asList("ferry times", "bakery order", "ferry-deck.jpg", "Bakery tasting");

        // The user agrees to the extended search: the card lists the picture and the event beside
        // the memories, and the answer has a line from each of the four.
        List<String> card = askTheAiCard(activity, "ferry bakery", DialogInterface.BUTTON_POSITIVE);
        assertTrue(card.toString(), card.containsAll(all));
        String answer = ((TextView) activity.findViewById(com.hihonor.aiso.ui.R.id.tv_answer)).getText().toString();
        assertTrue(answer, all.stream().allMatch(answer::contains));
        TextView viewAll = activity.findViewById(com.hihonor.aiso.ui.R.id.btn_all_file);
        assertEquals("View all 4 items", viewAll.getText().toString());
        viewAll.performClick();
        HwBottomSheet sheet = activity.findViewById(com.hihonor.aiso.ui.R.id.sheet_view);
        runUntil("the sheet did not open", () -> sheet.getSheetState() == HwBottomSheet.SheetState.EXPANDED);
        List<String> listed = MemoryListTest.texts(activity.findViewById(com.hihonor.aiso.ui.R.id.aiso_rv), new java.util.ArrayList<>());
        assertTrue(listed.toString(), listed.containsAll(all) && !listed.contains("bus ticket"));

        // A day later (the last prompt's stored time moves a day back, as the wall clock can't move
        // on) the search asks again and the user declines: only the two memories.
        context.getSharedPreferences("collectcenter", Context.MODE_PRIVATE).edit().putLong("popup_last_time",
                System.currentTimeMillis() - Duration.ofDays(1).plusMinutes(1).toMillis()).commit();
        card = askTheAiCard(activity, "bakery ferry", DialogInterface.BUTTON_NEGATIVE);
        assertTrue(card.toString(), card.containsAll(memories));
        assertTrue(card.toString(), !card.contains("ferry-deck.jpg") && !card.contains("Bakery tasting"));
    }

    /**
     * Types the question, answers the AI search's consent and returns the texts of the card's list
     * once its answer is complete.
     */
    private List<String> askTheAiCard(SearchActivity activity, String question, int consent) throws InterruptedException {
        LocalAiViewModel card = new ViewModelProvider(activity).get(LocalAiViewModel.class);
        String before = card.getLocalAi().getReqId();
        activity.searchView.setQuery(question, false);
        runUntil("no consent was asked", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(consent).performClick();
        runUntil("the AI search card found nothing", () -> card.getLocalAi().getReqId() != null
                && !card.getLocalAi().getReqId().equals(before) && !card.getLocalAi().getRelatedFiles().getValue().isEmpty());
        drawFramesUntil("the answer never completed", activity, () -> card.getLocalAi().getState().getValue() == LocalAiSo.State.COMPLETE);
        return MemoryListTest.texts(activity.findViewById(com.hihonor.aiso.ui.R.id.rv_local_show), new java.util.ArrayList<>());
    }

    /** The phone's media and calendar providers as the test plays them: a picture and an event. */
    public static final class PhoneProviders extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(columns);
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                rows.newRow().add(MediaStore.Images.Media._ID, 7).add(MediaStore.Images.Media.DISPLAY_NAME, "ferry-deck.jpg");
            } else if (uri.equals(CalendarContract.Events.CONTENT_URI)) {
                rows.newRow().add(CalendarContract.Events._ID, 3).add(CalendarContract.Events.TITLE, "Bakery tasting")
                        .add(CalendarContract.Events.DTSTART, 1767261600000L);
            }
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
