/*
 * Launches MainActivity under Robolectric with a stored session for member DD0001 and a loopback
 * server for each test. It then checks what the tabs show, that the home tab rereads the session
 * on resume, and which screen and extras each tile starts. It also covers the keluar and logout
 * exits, the app lock's password check against the settings, and that WebViewActivity loads its
 * target. Tests switch to a tab and idle the main looper before looking up its views.
 */
package com.quasarix.otoreport;

import static com.quasarix.otoreport.AppHarness.app;
import static com.quasarix.otoreport.AppHarness.idleUntil;
import static com.quasarix.otoreport.AppHarness.storeSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.otoreport.duniadigital.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * As a rule the server starts before each test and sets the serverurl preference to its
     * address; after the test it stops and Glide's threads are ended.
     */
    @Rule
    public final AppHarness.Server server = new AppHarness.Server();

    @Before
    public void setUp() {
        // Runs before each launch, so the tabs have a member to show.
        storeSession("DD0001");
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startsOnTheHomeTabWithTheStoredMember() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work queued on the main looper before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("DD0001", text(activity, R.id.infokodeagen));
        assertEquals("Budi", text(activity, R.id.infonama));
        assertEquals("150000", text(activity, R.id.infosaldo));
        assertEquals("2500", text(activity, R.id.infokomisi));
        assertEquals("12", text(activity, R.id.infopoin));
        TextView running = activity.findViewById(R.id.flashnews1);
        // Every placeholder in the stored template is replaced: [nama] by Budi, [idmember] by
        // DD0001, [saldo] by 150000, [komisi] by 2500 and [poin] by 12.
        assertEquals("Halo Budi (DD0001), saldo 150000, komisi 2500, poin 12", running.getText().toString());
        // Selection is what lets a marquee TextView scroll, so the running text must be selected.
        assertTrue(running.isSelected());
        ImageView icon = activity.findViewById(R.id.icon58328);
        // The icon arrives later, so the wait idles the looper in 25 ms steps, up to 200 times.
        idleUntil("the tile's icon", () -> icon.getDrawable() != null);
    }

    @Test
    public void homeTabShowsTheSessionAsItIsOnResume() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Pausing and stopping the activity lets the session change land while the home tab is not
        // showing.
        controller.pause().stop();
        app().getSharedPreferences("session", 0).edit().putString("saldo", "90000").putString("nama", "Sari").commit();
        // Resuming must make the home tab reread the store; only the current tab is resumed, as
        // the pager adapter uses BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT.
        controller.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("90000", text(controller.get(), R.id.infosaldo));
        assertEquals("Sari", text(controller.get(), R.id.infonama));
        // The running text is rebuilt from the new values too, not kept from the first showing.
        assertEquals("Halo Sari (DD0001), saldo 90000, komisi 2500, poin 12", text(controller.get(), R.id.flashnews1));
    }

    @Test
    public void menuAndHistoryTabsOpen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        // false switches without a smooth scroll, so one idle brings the tab up.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The menu tab fills its own running text from the same template.
        assertEquals("Halo Budi (DD0001), saldo 150000, komisi 2500, poin 12", text(activity, R.id.flashnews2));
        ImageView menuIcon = activity.findViewById(R.id.icon58372);
        idleUntil("a menu icon", () -> menuIcon.getDrawable() != null);

        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        ImageView historyIcon = activity.findViewById(R.id.icon58357);
        idleUntil("a history icon", () -> historyIcon.getDrawable() != null);
    }

    /** Each tile and header button starts its screen; a tile's word is the title it sends. */
    @Test
    public void everyTileStartsItsScreen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        int tiles = 0;
        for (int tab = 0; tab < 3; tab++) {
            pager.setCurrentItem(tab, false);
            shadowOf(Looper.getMainLooper()).idle();
            // Tiles are gathered after the tab is current, from that tab's fragment only.
            for (LinearLayout tile : AppHarness.tiles(activity, tab)) {
                // performClick returns true only when the view has a click listener.
                assertTrue(tile.performClick());
                // Takes the intent off Robolectric's queue, so each click is checked on its own
                // and none carries over.
                Intent started = shadowOf(app()).getNextStartedActivity();
                assertNotNull(activity.getResources().getResourceEntryName(tile.getId()), started);
                String word = ((TextView) tile.getChildAt(tile.getChildCount() - 1)).getText().toString();
                String title = started.getStringExtra("title");
                // Tiles that send no title, or an empty one, are not compared.
                if (title != null && !title.isEmpty()) assertEquals(word, title);
                tiles++;
            }
        }
        // The sum pins the number of views with a menu id across the three tabs, 76 in all, so
        // adding or removing one changes the expected count.
        assertEquals(3 + 53 + 16 + 4, tiles);
    }

    @Test
    public void tilesSendTheirExtras() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.menu58329).performClick();
        Intent data = shadowOf(app()).getNextStartedActivity();
        assertEquals(IsiPulsaActivity.class.getName(), data.getComponent().getClassName());
        assertEquals("INTERNET", data.getStringExtra("jenis"));
        assertEquals("5", data.getStringExtra("flowmenu"));
        activity.findViewById(R.id.menutukarpoin).performClick();
        assertEquals(TukarPoinSaldoActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        ViewPager pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // This tile opens an external chat link with ACTION_VIEW rather than a screen of the app.
        activity.findViewById(R.id.menu63154).performClick();
        Intent chat = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=620000000001", chat.getDataString());

        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.menu58352).performClick();
        Intent history = shadowOf(app()).getNextStartedActivity();
        assertEquals(HistoryMutasiActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("transfersaldo", history.getStringExtra("jenis"));
    }

    @Test
    public void keluarEndsTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(app(), MainActivity.class).putExtra("keluar", true)).setup().get();
        // keluar makes onCreate call finishAffinity and return before any layout is set.
        assertTrue(activity.isFinishing());
        // The session survives, because only logout clears it.
        assertEquals("DD0001", com.quasarix.otoreport.library.AppHelper.getInstance(app()).getUserDetails().get("idmem"));
    }

    @Test
    public void logoutClearsTheSessionAndEndsTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(app(), MainActivity.class).putExtra("logout", true)).setup().get();
        assertTrue(activity.isFinishing());
        // logoutUser runs before finishAffinity, so the store is already empty when onCreate
        // returns.
        assertTrue(com.quasarix.otoreport.library.AppHelper.getInstance(app()).getUserDetails().isEmpty());
    }

    /** The password saved in the settings is the one the app lock asks for. */
    @Test
    public void appLockAsksForThePasswordSavedInSettings() throws Exception {
        // Changing the preferences through their screen stores them in the default shared
        // preferences, where the app lock reads them.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((CheckBoxPreference) settings.findPreference("gunakanapplock")).setChecked(true);
        ((EditTextPreference) settings.findPreference("setpassword")).setText("rahasia");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();

        // This menu-tab tile is guarded by the app lock, so a password prompt opens instead of a
        // screen.
        activity.findViewById(R.id.menu58348).performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) prompt.findViewById(R.id.password)).setText("salah");
        // The test submits the entry with the prompt's negative button.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Password salah", shadowOf(error).getMessage().toString());
        // A wrong password starts nothing yet; only confirming the error does.
        assertNull(shadowOf(app()).getNextStartedActivity());
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the error starts an intent with keluar, which makes MainActivity end the app.
        assertTrue(shadowOf(app()).getNextStartedActivity().getBooleanExtra("keluar", false));

        activity.findViewById(R.id.menu58348).performClick();
        prompt = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) prompt.findViewById(R.id.password)).setText("rahasia");
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The right password goes on to the tile's own screen, the settings.
        assertEquals(SettingsActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void webViewShowsItsTarget() {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app(), WebViewActivity.class).putExtra("target", "https://example.com/info")).setup().get();
        // The WebView is the activity's whole content; Robolectric's shadow records the last URL
        // given to loadUrl.
        assertEquals("https://example.com/info", shadowOf(firstWebView(activity.getWindow().getDecorView())).getLastLoadedUrl());
    }

    /**
     * Depth-first search in child order; the first WebView found wins, and null means there is
     * none.
     */
    static WebView firstWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = firstWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
