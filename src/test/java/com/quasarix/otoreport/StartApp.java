/*
 * Uses the same AppHarness session and tile helpers as the tests but no loopback server, so the
 * tabs talk to the server named in the settings. It checks nothing: every finding goes to standard
 * output.
 */
package com.quasarix.otoreport;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.otoreport.duniadigital.R;
import com.synnapps.carouselview.CarouselView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app under Robolectric, its host here, as a user would open it: a session is stored as
 * the login would leave it (member from -Dmember, DD0001 by default), the server is the shipped
 * setting or -Dserver, and MainActivity is launched. It prints what the tabs show, the banners,
 * any dialog, and what a tap on tile -Dtap (an id such as menu58328) starts. Not part of the tests:
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Written before launch so the tabs find a member when they first read the store.
        AppHarness.storeSession(System.getProperty("member", "DD0001"));
        // Without -Dserver the shipped serverurl resource stays in use, since setting falls back
        // to it when no preference is stored.
        if (System.getProperty("server") != null) {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("serverurl", System.getProperty("server")).commit();
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // About three seconds, 120 idles with 25 ms pauses, for replies and images from the server
        // to arrive; with a slow server some may not be shown yet.
        for (int i = 0; i < 120; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        print("Member", activity, R.id.infokodeagen, R.id.infonama, R.id.infosaldo, R.id.infokomisi, R.id.infopoin);
        print("Running text", activity, R.id.flashnews1);
        banners("Home banners", activity, R.id.carouselView1);
        banners("Menu banners", activity, R.id.carouselView2);
        // Lists every alert shown during the wait with its title, message and positive button
        // label.
        for (android.app.Dialog dialog : ShadowAlertDialog.getShownDialogs()) {
            AlertDialog alert = (AlertDialog) dialog;
            System.out.println("Dialog: " + shadowOf(alert).getTitle() + " / " + shadowOf(alert).getMessage() + " ["
                    + alert.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "]");
        }
        ViewPager pager = activity.findViewById(R.id.pager);
        // Each tab is made current in turn so its fragment's tiles exist before they are
        // collected.
        for (int tab = 0; tab < 3; tab++) {
            pager.setCurrentItem(tab, false);
            shadowOf(Looper.getMainLooper()).idle();
            StringBuilder words = new StringBuilder();
            for (LinearLayout tile : AppHarness.tiles(activity, tab)) {
                // A tile's label is its last child, as in the tests.
                words.append(words.length() == 0 ? "" : ", ").append(((TextView) tile.getChildAt(tile.getChildCount() - 1)).getText());
            }
            System.out.println("Tab " + pager.getAdapter().getPageTitle(tab) + ": " + words);
        }
        String tap = System.getProperty("tap");
        if (tap != null) {
            // Steps through the tabs until a view with the -Dtap id is in the hierarchy, so a tile
            // on any tab can be tapped.
            for (int tab = 0; tab < 3 && activity.findViewById(app.getResources().getIdentifier(tap, "id", app.getPackageName())) == null; tab++) {
                pager.setCurrentItem(tab, false);
                shadowOf(Looper.getMainLooper()).idle();
            }
            activity.findViewById(app.getResources().getIdentifier(tap, "id", app.getPackageName())).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The intent the tap started, if any, printed with its extras.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            System.out.println("Tap " + tap + " starts: " + (started == null ? "nothing" : started + " " + started.getExtras()));
        }
    }

    /**
     * Prints the label and the text of each given TextView, separated by spaces, on one line.
     */
    static void print(String label, MainActivity activity, int... ids) {
        StringBuilder line = new StringBuilder(label + ":");
        for (int id : ids) line.append(' ').append(((TextView) activity.findViewById(id)).getText());
        System.out.println(line);
    }

    static void banners(String label, MainActivity activity, int carousel) {
        // The carousel's first child is taken as its ViewPager; an adapter that is not set yet
        // counts as 0 pages.
        ViewPager pages = (ViewPager) ((CarouselView) activity.findViewById(carousel)).getChildAt(0);
        System.out.println(label + ": " + (pages.getAdapter() == null ? 0 : pages.getAdapter().getCount()) + " pages");
    }
}
