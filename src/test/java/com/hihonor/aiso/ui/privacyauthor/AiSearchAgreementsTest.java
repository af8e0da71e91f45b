/*
 * Robolectric tests that run the agreement activities, ExpansionActivity and SearchActivity end to
 * end on the main looper. The agreement tests read the WebView's last loaded URL. Online it must
 * start with the page's agreement address; offline no URL is loaded and the state view shows the
 * network message. The extension test listens on the EventBus channel "crossSwitchStatus" and
 * flips the first row's switch. The search tests type a word, let background work and the main
 * looper settle, and answer the latest alert dialog. They then check the stored "key_aiso_is_auth"
 * preference and that resultHolder emitted a card for the word.
 */
package com.hihonor.aiso.ui.privacyauthor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.aiso.ui.R;
import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.view.fullscreen.SearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AppUtils2;

import unnamed.EventBus;
import unnamed.LiveDataResultCallback;

/**
 * The AI search agreement pages load their agreement when online and tell when offline;
 * the extension page shows its switch and hands the choice to the authorization dialog's channel;
 * the authorization dialog that typing in the search box brings up records the user's choice.
 */
@RunWith(RobolectricTestRunner.class)
public class AiSearchAgreementsTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    @Test
    public void agreementPagesLoadTheirAgreementWhenOnline() {
        Application app = RuntimeEnvironment.getApplication();
        // Both agreement tests grant this permission before starting a page, since the pages read
        // network state from ConnectivityManager.
        shadowOf(app).grantPermissions("android.permission.ACCESS_NETWORK_STATE");
        MagicVoiceAiUserAgreementActivity terms = Robolectric.buildActivity(MagicVoiceAiUserAgreementActivity.class).setup().get();
        // Idling runs the tasks posted during setup, so the page's load has happened before the
        // URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        String termsUrl = shadowOf((WebView) terms.findViewById(R.id.content_webView)).getLastLoadedUrl();
        // Only the prefix is compared because more query parameters follow the "&"; the URL is
        // also the failure message, so a mismatch shows it.
        assertTrue(termsUrl, termsUrl.startsWith("http://localhost/ams/agreement?agrNo=1642&"));

        MagicVoiceAiSearchPrivacyActivity privacy = Robolectric.buildActivity(MagicVoiceAiSearchPrivacyActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String privacyUrl = shadowOf((WebView) privacy.findViewById(R.id.content_webView)).getLastLoadedUrl();
        assertTrue(privacyUrl, privacyUrl.startsWith("http://localhost/ams/agreement?agrNo=1643&"));
    }

    @Test
    public void offlineAgreementPageShowsTheNetworkError() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.ACCESS_NETWORK_STATE");
        // A null active network makes the device read as offline.
        shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        MagicVoiceAiSearchPrivacyActivity privacy = Robolectric.buildActivity(MagicVoiceAiSearchPrivacyActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View state = privacy.findViewById(R.id.state_view);
        assertEquals(View.VISIBLE, state.getVisibility());
        assertEquals(app.getString(R.string.networt_not_connect),
                ((TextView) state.findViewById(R.id.textView)).getText().toString());
        assertEquals(null, shadowOf((WebView) privacy.findViewById(R.id.content_webView)).getLastLoadedUrl());
    }

    @Test
    public void extensionSwitchHandsTheChoiceToTheDialogChannel() {
        Application app = RuntimeEnvironment.getApplication();
        List<Boolean> seen = new ArrayList<>();
        // Collecting through List.add records every value the channel delivers, so the test can
        // check both how many values arrived and what they were.
        LiveDataResultCallback<Boolean> observer = seen::add;
        // The observer is registered before the page starts, so no value it sends is missed.
        EventBus.get(Boolean.class, "crossSwitchStatus").observe(observer);
        ExpansionActivity page = Robolectric.buildActivity(ExpansionActivity.class,
                new Intent(app, ExpansionActivity.class).putExtra("crossSwitchStatus", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.yoyo_ai_extension_tips),
                ((TextView) page.findViewById(R.id.recommend_privacy_title)).getText().toString());
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // A RecyclerView has no child rows until it is measured and laid out; exact sizes give it
        // room to bind at least the first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View row = list.getChildAt(0);
        assertEquals(app.getString(R.string.cross_ai_search_title),
                ((TextView) row.findViewById(R.id.pattern_text1)).getText().toString());
        CompoundButton sw = row.findViewById(android.R.id.switch_widget);
        assertTrue(sw.isChecked());
        // The click turns the switch from checked to unchecked, so the single value delivered must
        // be false.
        sw.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The shared bus outlives this test, so the observer is removed before any assertion can
        // fail.
        EventBus.get(Boolean.class, "crossSwitchStatus").removeObserver(observer);
        assertEquals(1, seen.size());
        assertFalse(seen.get(0));
    }

    /** Types a word in the search box and returns the authorization dialog it brings up, if any. */
    private static AlertDialog typeInSearch(SearchActivity search, String word) throws InterruptedException {
        // Resetting clears the record of the latest dialog, so a null result means this word
        // brought up no dialog.
        ShadowAlertDialog.reset();
        search.searchView.setQuery(word, false);
        // Waiting for background tasks and draining the main looper alternate several times, so
        // work that passes between the two threads settles.
        for (int i = 0; i < 3; i++) {
            StartTasks.awaitIdle();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static SearchActivity startSearch(List<Map> shown) {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // observeForever needs no lifecycle owner and records every map emitted while the test
        // runs.
        search.viewModel.resultHolder.observeForever(value -> shown.add((Map) value));
        return search;
    }

    private static boolean cardShownFor(List<Map> shown, String word) {
        for (Map map : shown) {
            // A card counts as shown for a word when a map carries status 100 and that word as its
            // text.
            if (Integer.valueOf(100).equals(map.get("status")) && word.equals(map.get("text"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void agreeingInTheSearchAuthorizationDialogIsRecorded() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        List<Map> shown = new ArrayList<>();
        AlertDialog dialog = typeInSearch(startSearch(shown), "quince");
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.yoyo_ai_search_service_title),
                shadowOf(dialog).getTitle().toString());

        // Agreeing should store true and then still show the card for the typed word.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppUtils2.getPrefBooleanOr(app, "collectcenter", "key_aiso_is_auth", false));
        assertTrue(cardShownFor(shown, "quince"));
    }

    @Test
    public void decliningIsRecordedAndTheDialogWaitsADayBeforeAskingAgain() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The preference is preset to true, so reading false afterwards proves that declining
        // wrote it.
        AppUtils2.putPrefBoolean(app, "collectcenter", "key_aiso_is_auth", true);
        List<Map> shown = new ArrayList<>();
        SearchActivity search = startSearch(shown);
        AlertDialog dialog = typeInSearch(search, "medlar");
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppUtils2.getPrefBooleanOr(app, "collectcenter", "key_aiso_is_auth", true));
        assertTrue(cardShownFor(shown, "medlar"));

        // Within 24 hours of the last dialog, new text goes straight to the search card.
        assertEquals(null, typeInSearch(search, "loquat"));
        // The second word still produces a card, even though no dialog appeared for it.
        assertTrue(cardShownFor(shown, "loquat"));
    }
}
