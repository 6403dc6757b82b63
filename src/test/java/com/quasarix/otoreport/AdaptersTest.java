/*
 * Checks each list adapter's row views on a plain Robolectric activity. Rows are built from maps
 * made by rows(), and each check reads texts, text colours, typefaces, layout rules and the
 * resource id each background was inflated from. Several checks pass an earlier row back in as the
 * recycled view, so a reused row must lose the styling of the position it showed before. Filtering
 * and news pictures finish off the main looper, so those checks wait with idleUntil. The news test
 * also runs an AppHarness.Server, which sets the server address and serves the pictures.
 */
package com.quasarix.otoreport;

import static com.quasarix.otoreport.AppHarness.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.otoreport.duniadigital.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Each list adapter's rows: their texts, colours and backgrounds for their data. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * A fresh bare Activity for each test, used only as the context for inflating rows and
     * resolving colours.
     */
    Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Each array holds alternating key and value pairs, so {"nominal", "10.000", "itemId", "S10"}
     * becomes one map with two entries. An array of odd length throws at row[i + 1], and a
     * repeated key keeps its last value.
     */
    static ArrayList<HashMap<String, String>> rows(String[]... rows) {
        ArrayList<HashMap<String, String>> items = new ArrayList<>();
        for (String[] row : rows) {
            HashMap<String, String> item = new HashMap<>();
            for (int i = 0; i < row.length; i += 2) item.put(row[i], row[i + 1]);
            items.add(item);
        }
        return items;
    }

    /**
     * Resolves a colour resource to the packed ARGB int that getCurrentTextColor returns, so the
     * two compare directly.
     */
    int color(int id) {
        return ContextCompat.getColor(activity, id);
    }

    /**
     * Robolectric's shadow records which drawable resource a background was created from. A row
     * with no background gives 0, which is what the "no stripe" assertions expect.
     */
    static int background(View row) {
        return row.getBackground() == null ? 0 : shadowOf(row.getBackground()).getCreatedFromResId();
    }

    static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    /**
     * The parent is null and the parentlist child is returned. The tests later pass that same view
     * back in as the recycled view.
     */
    static View row(BaseAdapter adapter, int position, View recycled) {
        return adapter.getView(position, recycled, null).findViewById(R.id.parentlist);
    }

    /**
     * Setting the selection before the first getView makes the row at position 1 draw with the
     * selected colour and bgselecttombolqty.
     */
    @Test
    public void nominalOptionsMarkOnlyTheSelectedOne() {
        NominalAdapter adapter = new NominalAdapter(activity, rows(
                new String[] {"nominal", "10.000", "itemId", "S10"}, new String[] {"nominal", "20.000", "itemId", "S20"}));
        adapter.setSelectedPosition(1);
        View selected = row(adapter, 1, null);
        assertEquals("20.000", text(selected, R.id.nominal).getText().toString());
        assertEquals("S20", text(selected, R.id.iddata).getText().toString());
        assertEquals(color(R.color.selecttextopsitombol), text(selected, R.id.nominal).getCurrentTextColor());
        assertEquals(R.drawable.bgselecttombolqty, background(selected));

        // Drawing position 0 into the selected row's view must restore the normal colour and
        // bgtombolqty, so the selection styling is not left on the reused row.
        View other = row(adapter, 0, selected);
        assertEquals(color(R.color.textopsitombol), text(other, R.id.nominal).getCurrentTextColor());
        assertEquals(R.drawable.bgtombolqty, background(other));
    }

    /**
     * Five rows are used: two "Sukses" rows, one "Gagal" row, one "Proses" row with an empty
     * jenis, and a "showmore" row with no jenis key at all.
     */
    @Test
    public void transactionsShowTheirStatus() {
        TransactionAdapter adapter = new TransactionAdapter(activity, rows(
                new String[] {"idmutasi", "1", "jumlah", "10.000", "keterangan", "Sukses", "tanggal", "1/8", "saldo", "90.000", "jenis", "T"},
                new String[] {"idmutasi", "2", "jumlah", "5.000", "keterangan", "Sukses", "tanggal", "1/8", "saldo", "85.000", "jenis", "T"},
                new String[] {"idmutasi", "3", "jumlah", "5.000", "keterangan", "Gagal", "tanggal", "2/8", "saldo", "85.000", "jenis", "G"},
                new String[] {"idmutasi", "4", "jumlah", "5.000", "keterangan", "Proses", "tanggal", "3/8", "saldo", "85.000", "jenis", ""},
                new String[] {"idmutasi", "showmore", "jumlah", "Lihat lagi", "keterangan", "", "tanggal", "", "saldo", ""}));
        // The showmore row gets bgshowmore and its own text colour, and its amount text is centred
        // horizontally.
        View showmore = row(adapter, 4, null);
        assertEquals(R.drawable.bgshowmore, background(showmore));
        assertEquals(color(R.color.warnatextshowmore), text(showmore, R.id.jumlah).getCurrentTextColor());
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) text(showmore, R.id.jumlah).getLayoutParams()).getRule(RelativeLayout.CENTER_HORIZONTAL));

        // Position 0 drawn into the showmore view must drop the centring rule (rule 0) and the
        // showmore colour. It must show the content colour in bold with the striped bgrow
        // background.
        View striped = row(adapter, 0, showmore);
        assertEquals("90.000", text(striped, R.id.saldo).getText().toString());
        assertEquals(R.drawable.bgrow, background(striped));
        assertEquals(color(R.color.warnatextstatussukses), text(striped, R.id.keterangan).getCurrentTextColor());
        assertEquals(color(R.color.warnatextkonten), text(striped, R.id.jumlah).getCurrentTextColor());
        assertEquals(Typeface.BOLD, text(striped, R.id.jumlah).getTypeface().getStyle());
        assertEquals(0, ((RelativeLayout.LayoutParams) text(striped, R.id.jumlah).getLayoutParams()).getRule(RelativeLayout.CENTER_HORIZONTAL));

        // Position 1 has no background while position 0 has bgrow. Position 2 gets the gagal
        // drawable and position 3 gets menunggu, each with its own status colour.
        assertEquals(0, background(row(adapter, 1, null)));
        View failed = row(adapter, 2, null);
        assertEquals(R.drawable.gagal, background(failed));
        assertEquals(color(R.color.warnatextstatusgagal), text(failed, R.id.keterangan).getCurrentTextColor());
        View waiting = row(adapter, 3, null);
        assertEquals(R.drawable.menunggu, background(waiting));
        assertEquals(color(R.color.warnatextstatusproses), text(waiting, R.id.keterangan).getCurrentTextColor());
    }

    /**
     * Status "Open" shows as "Buka" in the success colour and "Close" as "Tutup" in the failure
     * colour. The closed row's background is bgrowred instead of a stripe.
     */
    @Test
    public void priceListShowsOpenAndClosedProductsAndFilters() throws Exception {
        PriceListAdapter adapter = new PriceListAdapter(activity, rows(
                new String[] {"itemId", "1", "kodeproduk", "XL10", "keterangan", "XL 10rb", "harga", "10.500", "poin", "2", "status", "Open"},
                new String[] {"itemId", "2", "kodeproduk", "S5", "keterangan", "Simpati 5rb", "harga", "5.600", "poin", "-", "status", "Open"},
                new String[] {"itemId", "3", "kodeproduk", "I5", "keterangan", "Indosat xl-promo", "harga", "5.700", "status", "Close"}));
        View open = row(adapter, 0, null);
        assertEquals("Buka", text(open, R.id.status).getText().toString());
        assertEquals(color(R.color.warnatextstatussukses), text(open, R.id.status).getCurrentTextColor());
        assertEquals(R.drawable.bgrow, background(open));
        assertEquals(View.VISIBLE, text(open, R.id.poin).getVisibility());

        // A poin of "-" hides the poin text, and so does a missing poin (the closed row). Reusing
        // the open row's view must also clear its stripe.
        View unstriped = row(adapter, 1, open);
        assertEquals(0, background(unstriped));
        assertEquals(View.GONE, text(unstriped, R.id.poin).getVisibility());

        View closed = row(adapter, 2, null);
        assertEquals("Tutup", text(closed, R.id.status).getText().toString());
        assertEquals(color(R.color.warnatextstatusgagal), text(closed, R.id.status).getCurrentTextColor());
        assertEquals(R.drawable.bgrowred, background(closed));
        assertEquals(View.GONE, text(closed, R.id.poin).getVisibility());

        // The filter "xl" keeps XL10 and "Indosat xl-promo", so matching ignores case. The filter
        // publishes its result through the main looper, hence the wait.
        adapter.getFilter().filter("xl");
        idleUntil("the filter", () -> adapter.getCount() == 2);
        assertEquals("I5", adapter.getItem(1).get("kodeproduk"));
        adapter.getFilter().filter("5");
        idleUntil("the filter", () -> "S5".equals(adapter.getItem(0).get("kodeproduk")));
        // S5 drew with no background at position 1 of the full list, but with bgrow at position 0
        // of the filtered list. The stripe therefore follows the filtered position, not the item.
        assertEquals(R.drawable.bgrow, background(row(adapter, 0, null)));
        // An empty filter brings back all three items.
        adapter.getFilter().filter("");
        idleUntil("the whole list", () -> adapter.getCount() == 3);
    }

    @Test
    public void newsRowsShowTheirPictureOrNone() throws Exception {
        // The server is opened here rather than as a rule and is stopped when the block ends.
        // Pictures are fetched from its /images/news/ path.
        try (AppHarness.Server server = new AppHarness.Server().start()) {
            NewsAdapter adapter = new NewsAdapter(activity, rows(
                    new String[] {"idnews", "1", "judul", "Promo", "isicrop", "<b>Diskon</b> pulsa", "tanggal", "1/8", "img", "n.png"},
                    new String[] {"idnews", "2", "judul", "Info", "isicrop", "Libur", "tanggal", "2/8", "img", ""},
                    new String[] {"idnews", "showmore", "judul", "Berita lain", "isicrop", "", "tanggal", "", "img", ""},
                    new String[] {"idnews", "3", "judul", "Kuis", "isicrop", "Hadiah", "tanggal", "3/8", "img", "k.png"}));
            View picture = adapter.getView(0, null, null);
            assertEquals(View.VISIBLE, picture.findViewById(R.id.dengangambar).getVisibility());
            assertEquals(View.GONE, picture.findViewById(R.id.tanpagambar).getVisibility());
            // The HTML in isicrop is rendered as plain text: "<b>Diskon</b> pulsa" shows as
            // "Diskon pulsa".
            assertEquals("Diskon pulsa", text(picture, R.id.isi).getText().toString());
            assertEquals(color(R.color.warnatextkonten), text(picture, R.id.judul).getCurrentTextColor());
            ImageView image = picture.findViewById(R.id.img);
            // The picture arrives asynchronously, so the check waits until the ImageView holds a
            // drawable.
            idleUntil("the news picture", () -> image.getDrawable() != null);
            assertTrue(server.paths.contains("/images/news/n.png"));

            // An empty img shows the layout without a picture, with the text in isi2.
            View plain = adapter.getView(1, null, null);
            assertEquals(View.GONE, plain.findViewById(R.id.dengangambar).getVisibility());
            assertEquals(View.VISIBLE, plain.findViewById(R.id.tanpagambar).getVisibility());
            assertEquals("Libur", text(plain, R.id.isi2).getText().toString());

            // The showmore row, drawn into the plain row's view, has an orange title centred
            // vertically and not bold.
            View showmore = adapter.getView(2, plain, null);
            assertEquals(Color.parseColor("#f8981c"), text(showmore, R.id.judul).getCurrentTextColor());
            assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) text(showmore, R.id.judul).getLayoutParams()).getRule(RelativeLayout.CENTER_VERTICAL));
            Typeface face = text(showmore, R.id.judul).getTypeface();
            assertTrue(face == null || !face.isBold());

            // A row recycled for another picture drops the old one, and a late download for the
            // item it showed before does not land on it.
            List<Runnable> downloads = new ArrayList<>();
            // From here on, queued AsyncTask work is collected in order instead of run. The rebind
            // of position 0 queues entry 0, and the reuse of that view for position 3 queues entry
            // 1.
            ShadowPausedAsyncTask.overrideExecutor(downloads::add);
            adapter.getView(3, adapter.getView(0, picture, null), null);
            // Rebinding clears the old picture at once, before any download completes.
            assertNull(image.getDrawable());
            downloads.get(1).run();
            idleUntil("the other picture", () -> image.getDrawable() != null);
            Drawable shown = image.getDrawable();
            // The stale download for position 0 completes after the newer one. The assertion that
            // follows shows it does not replace the picture already shown.
            downloads.get(0).run();
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(shown, image.getDrawable());
            assertTrue(server.paths.contains("/images/news/k.png"));
        }
    }
}
