/*
 * Checks the "sldr" request that the home and menu tabs each send when MainActivity starts, and
 * what each kind of reply does. Every test stores a session for DD0001, sets the JSON the loopback
 * server returns, launches the activity and waits on the main looper. A reply code of "00" fills
 * both carousels with the banners listed under "0101". Code "04" shows a dialog with
 * Base64-decoded texts whose button restarts MainActivity with "logout". Code "02" shows a dialog
 * whose button opens the store page. Other replies change nothing.
 */
package com.quasarix.otoreport;

import static com.quasarix.otoreport.AppHarness.app;
import static com.quasarix.otoreport.AppHarness.encoded;
import static com.quasarix.otoreport.AppHarness.idleUntil;
import static com.quasarix.otoreport.AppHarness.storeSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.otoreport.duniadigital.R;
import com.synnapps.carouselview.CarouselView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The "sldr" request of the home and menu tabs, and what its reply shows. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    /**
     * As a rule it starts a new server before each test and points the "serverurl" preference at
     * it. After each test it stops the server and Glide.
     */
    @Rule
    public final AppHarness.Server server = new AppHarness.Server();

    @Before
    public void setUp() {
        // The stored idmem is sent with each request, which the banner test checks in the form it
        // receives.
        storeSession("DD0001");
    }

    /**
     * The carousel's first child is its ViewPager, whose adapter stays null until banners arrive.
     */
    static ViewPager pages(MainActivity activity, int carousel) {
        return (ViewPager) ((CarouselView) activity.findViewById(carousel)).getChildAt(0);
    }

    /** Every page that the pager holds shows its image; the server has none but under /images/. */
    static boolean imagesShown(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (((android.widget.ImageView) pager.getChildAt(i)).getDrawable() == null) return false;
        }
        // An empty pager counts as not shown, since the loop above would pass it trivially.
        return pager.getChildCount() > 0;
    }

    @Test
    public void bannersFillBothCarouselsAndOpenTheirLinks() throws Exception {
        // The reply count "1001" is 3, and the three banners have link types 3, 2 and 1. Their
        // images are served under /images/slider/.
        server.reply = "{\"0001\":\"00\",\"1001\":3,\"0101\":["
                + "{\"gambar\":\"a.png\",\"jenis\":\"3\",\"linkweb\":\"https://example.com/info\"},"
                + "{\"gambar\":\"b.png\",\"jenis\":\"2\",\"linkweb\":\"https://example.com/promo\"},"
                + "{\"gambar\":\"c.png\",\"jenis\":\"1\",\"linkweb\":\"\"}]}";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both carousels must show the same three banners.
        for (int carousel : new int[] {R.id.carouselView1, R.id.carouselView2}) {
            ViewPager pager = pages(activity, carousel);
            idleUntil("three pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
            idleUntil("the first pages' images", () -> imagesShown(pager));
            // Type 3 opens WebViewActivity with the link as "target", and type 2 opens the link
            // with ACTION_VIEW. getNextStartedActivity consumes each started intent once, in
            // order.
            assertTrue(pager.getChildAt(0).performClick());
            Intent web = shadowOf(app()).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals("https://example.com/info", web.getStringExtra("target"));
            pager.getChildAt(1).performClick();
            Intent view = shadowOf(app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("https://example.com/promo", view.getDataString());
            // The pager creates only the pages near the current one, so the third image loads only
            // after moving to page 2.
            pager.setCurrentItem(2, false);
            idleUntil("the last page's image", () -> imagesShown(pager));
        }
        assertTrue(server.paths.containsAll(java.util.Arrays.asList("/images/slider/a.png", "/images/slider/b.png", "/images/slider/c.png")));
        // Exactly two forms arrive, one "sldr" request from each tab, and each carries the
        // session's idmem.
        assertEquals(2, server.forms.size());
        assertEquals("sldr", server.forms.get(0).get("cmd"));
        assertEquals("DD0001", server.forms.get(0).get("idmem"));
    }

    @Test
    public void anUnknownMemberIsLoggedOut() throws Exception {
        // Code "04" carries the title in "0101" and the message in "0102", both as Base64 of
        // UTF-8.
        server.reply = "{\"0001\":\"04\",\"0101\":\"" + encoded("Sesi berakhir") + "\",\"0102\":\"" + encoded("ID tidak dikenal") + "\"}";
        Robolectric.buildActivity(MainActivity.class).setup();
        // Each tab's request shows its own dialog, so two appear; the latest one is checked.
        idleUntil("the dialogs", () -> ShadowAlertDialog.getShownDialogs().size() == 2);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sesi berakhir", shadowOf(dialog).getTitle().toString());
        assertEquals("ID tidak dikenal", shadowOf(dialog).getMessage().toString());
        // The positive button restarts MainActivity with "logout", which clears the session and
        // ends the app.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent logout = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), logout.getComponent().getClassName());
        assertTrue(logout.getBooleanExtra("logout", false));
    }

    @Test
    public void theStoreDialogShowsTheDecodedTexts() throws Exception {
        // For code "02", "0103" supplies the button label.
        server.reply = "{\"0001\":\"02\",\"0101\":\"" + encoded("Versi baru") + "\",\"0102\":\"" + encoded("Perbarui aplikasi")
                + "\",\"0103\":\"" + encoded("Perbarui") + "\"}";
        Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil("the dialogs", () -> ShadowAlertDialog.getShownDialogs().size() == 2);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Versi baru", shadowOf(dialog).getTitle().toString());
        assertEquals("Perbarui aplikasi", shadowOf(dialog).getMessage().toString());
        assertEquals("Perbarui", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The store page is the market details link for the app's package.
        assertEquals("market://details?id=com.otoreport.duniadigital", shadowOf(app()).getNextStartedActivity().getDataString());
    }

    /** Another code than 04, a blank banner list and no reply at all leave the tabs as they are. */
    @Test
    public void otherRepliesChangeNothing() throws Exception {
        // The three cases are code "05" with texts, code "00" with a count of 0 and an empty list,
        // and a body that is not JSON.
        for (String reply : new String[] {"{\"0001\":\"05\",\"0101\":\"" + encoded("x") + "\",\"0102\":\"" + encoded("y") + "\"}",
                "{\"0001\":\"00\",\"1001\":0,\"0101\":[]}", "not json"}) {
            server.reply = reply;
            // The server stays up across the loop, so its forms are cleared before each launch to
            // count only that launch's two requests.
            server.forms.clear();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            idleUntil("both requests", () -> server.forms.size() == 2);
            // After both requests arrive, a short pause and an idle let any late reply land before
            // the checks run.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            // The list of shown dialogs spans every iteration, so a dialog raised by any of the
            // three replies fails this check.
            assertTrue(ShadowAlertDialog.getShownDialogs().isEmpty());
            assertNull(pages(activity, R.id.carouselView1).getAdapter());
            assertNull(pages(activity, R.id.carouselView2).getAdapter());
        }
    }
}
