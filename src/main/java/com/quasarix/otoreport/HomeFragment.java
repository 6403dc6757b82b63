/*
 * Shows the home tab: a header with the member's id, name, balance, commission and points, a
 * scrolling news line, a set of service tiles, and a banner carousel loaded from the server.
 * Header and news values come from the AppHelper session map, which onCreate, onViewCreated,
 * onResume and the background task each read afresh rather than edit. onViewCreated binds the
 * views and gives the three account actions and every service tile its own click listener. It then
 * starts HomeDataTask, whose onPostExecute either fills the carousel from the response or shows
 * one of two dialogs. The banner bitmap size is fixed once in onCreate from the display width and
 * read by sliderImageListener, which also needs the setting object that onViewCreated creates.
 */
package com.quasarix.otoreport;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quasarix.otoreport.library.JSONParser;
import com.quasarix.otoreport.library.AppHelper;
import com.quasarix.otoreport.library.ResponseDecoder;
import com.quasarix.otoreport.library.setting;
import com.otoreport.duniadigital.R;
import com.synnapps.carouselview.CarouselView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be created through newInstance, because onCreate calls getArguments() and a fragment built
 * without an arguments bundle fails there.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {
    /**
     * Handle to the session store. Each method that refreshes userData fetches it again with
     * AppHelper.getInstance first, so it is assigned right before that use.
     */
    AppHelper session;
    /**
     * A snapshot of the session keyed by "idmem", "nama", "saldo", "komisi", "poin", "flashnews"
     * and others. It is replaced by a fresh getUserDetails() result in onCreate, onResume,
     * onPreExecute and onViewCreated, and is never edited in place here.
     */
    HashMap userData;
    /**
     * Created at the start of onViewCreated. sliderImageListener reads its serverUrl whenever the
     * carousel asks for a page, so banner loading depends on onViewCreated having run first.
     */
    setting settings;

    /**
     * The five header views are bound in onViewCreated and rewritten in onResume. They stay null
     * until onViewCreated runs.
     */
    private TextView memberIdView;
    private TextView nameView;
    private TextView balanceView;
    private TextView commissionView;
    private TextView pointsView;

    /**
     * Bound in onViewCreated. It only receives text when the session has a "flashnews" value;
     * otherwise it keeps whatever the layout gives it.
     */
    private TextView flashNewsView;

    /**
     * Holds the "1001" count from the last accepted response. The carousel's page count comes from
     * the parsed list size instead, so the two can differ.
     */
    int bannerCount;
    /**
     * Looked up through the activity in onPostExecute, not in onViewCreated, and reassigned on
     * each accepted response.
     */
    CarouselView carouselView;
    /**
     * screenWidth and imageHeight are pixel sizes worked out in onCreate and used for every
     * banner image.
     */
    int screenWidth;
    /**
     * Half of screenWidth, giving every banner a 2:1 width-to-height ratio.
     */
    int imageHeight;
    /**
     * imageUrls, promoTypes and promoLinks are parallel lists: entry i of each comes from the same
     * element of the response array, and the carousel click handler indexes all three with the
     * same position. onPostExecute swaps in three new lists together before filling them, so a
     * shorter response never leaves stale entries at the end.
     */
    ArrayList imageUrls = new ArrayList();
    ArrayList promoTypes = new ArrayList();
    ArrayList promoLinks = new ArrayList();

    /**
     * The index is stored under the "home" key, the same key onCreate reads back.
     */
    public static HomeFragment newInstance(int index) {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("home", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs after onCreateView with the inflated layout, and before onResume on first display. The
     * order of steps matters: settings must exist before the banner listener can run, and the
     * header reads the onCreate snapshot of userData. HomeDataTask.execute() calls onPreExecute
     * synchronously, which replaces userData before the news text below reads it once more. Every
     * id looked up here must exist in fragment_tab1, since each result is used without a null
     * check.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Created before the task starts, so it is in place by the time the response arrives and
        // the carousel first asks sliderImageListener for a page.
        settings = new setting(getActivity());


        // The header values come from the userData map filled in onCreate. Each key must be
        // present, because toString() on a missing key's null value throws a NullPointerException
        // and aborts the rest of the view setup.
        memberIdView = (TextView) view.findViewById(R.id.infokodeagen);
        nameView = (TextView) view.findViewById(R.id.infonama);
        memberIdView.setText(userData.get("idmem").toString());
        nameView.setText(userData.get("nama").toString());



        // Balance and commission are shown exactly as the session stores them, with no number
        // formatting applied here.
        balanceView = (TextView) view.findViewById(R.id.infosaldo);
        commissionView = (TextView) view.findViewById(R.id.infokomisi);
        balanceView.setText(userData.get("saldo").toString());
        commissionView.setText(userData.get("komisi").toString());

        // The three account actions start their activities with no extras, unlike the service
        // tiles below, which all pass seven string extras.
        LinearLayout menu08056 = (LinearLayout) view.findViewById(R.id.menutukarkomisi);
        menu08056.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TukarKomisiActivity.class);
                startActivity(intent);
            }
        });

        LinearLayout menu08057 = (LinearLayout) view.findViewById(R.id.menutambahsaldo);
        menu08057.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TiketDepositActivity.class);
                startActivity(intent);
            }
        });

        // Bound between the deposit and exchange actions, but it follows the same rule as the
        // other header fields: the key must be present or toString() throws.
        pointsView = (TextView) view.findViewById(R.id.infopoin);
        pointsView.setText(userData.get("poin").toString());

        LinearLayout menu08059 = (LinearLayout) view.findViewById(R.id.menutukarpoin);
        menu08059.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TukarPoinSaldoActivity.class);
                startActivity(intent);
            }
        });

        //58328-----------------------------------------------------------------------------------------
        ImageView image58328 = (ImageView) view.findViewById(R.id.icon58328);
        // Glide decodes each tile icon to 144 x 144 pixels whatever the view's size.
        // Glide.with(getActivity()) ties the load to the activity's lifecycle. Replacing an icon
        // means changing only the R.mipmap reference.
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594361160).override(144, 144).into(image58328);

        // Every service tile below follows this template: an intent to IsiPulsaActivity carrying
        // seven string extras. Only jenis, title, descnotujuan, styleinput and flowmenu vary
        // between tiles; subkategori is "0" and tujuan is empty in every one of them.
        LinearLayout menu58328 = (LinearLayout) view.findViewById(R.id.menu58328);
        menu58328.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // For this tile jenis and title carry different strings, so the receiver cannot
                // treat the two extras as interchangeable.
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                intent.putExtra("jenis", "PREPAID");
                intent.putExtra("title", "Pulsa Reguler");
                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                // Fragment.startActivity goes through the host activity. This holds while the tile
                // is on screen, because the fragment is then attached.
                startActivity(intent);
            }
        });

        //58368-----------------------------------------------------------------------------------------
        ImageView image58368 = (ImageView) view.findViewById(R.id.icon58368);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594361408).override(144, 144).into(image58368);

        // Here jenis and title carry the same string, unlike the first tile, and flowmenu stays
        // "1".
        LinearLayout menu58368 = (LinearLayout) view.findViewById(R.id.menu58368);
        menu58368.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                intent.putExtra("jenis", "Pulsa Transfer");
                intent.putExtra("title", "Pulsa Transfer");
                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //58329-----------------------------------------------------------------------------------------
        ImageView image58329 = (ImageView) view.findViewById(R.id.icon58329);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594361488).override(144, 144).into(image58329);

        LinearLayout menu58329 = (LinearLayout) view.findViewById(R.id.menu58329);
        menu58329.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                intent.putExtra("jenis", "INTERNET");
                intent.putExtra("title", "Paket Data");
                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");
                // First tile with flowmenu "5". The others sending "5" are menu58365, menu58330,
                // menu58366, and the four at the end from menu68445 to menu68449; every other tile
                // sends "1".
                intent.putExtra("flowmenu", "5");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //58365-----------------------------------------------------------------------------------------
        ImageView image58365 = (ImageView) view.findViewById(R.id.icon58365);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594365214).override(144, 144).into(image58365);

        LinearLayout menu58365 = (LinearLayout) view.findViewById(R.id.menu58365);
        menu58365.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                // Same flowmenu as the tile above, with jenis equal to title.
                intent.putExtra("jenis", "Telkomsel Digipos");
                intent.putExtra("title", "Telkomsel Digipos");
                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "5");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //58330-----------------------------------------------------------------------------------------
        ImageView image58330 = (ImageView) view.findViewById(R.id.icon58330);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594361716).override(144, 144).into(image58330);

        LinearLayout menu58330 = (LinearLayout) view.findViewById(R.id.menu58330);
        menu58330.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                // jenis and title differ here, as in menu58329, and flowmenu is again "5".
                intent.putExtra("jenis", "TELP");
                intent.putExtra("title", "Paket Telpon");
                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "5");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //58367-----------------------------------------------------------------------------------------
        ImageView image58367 = (ImageView) view.findViewById(R.id.icon58367);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594362069).override(144, 144).into(image58367);

        LinearLayout menu58367 = (LinearLayout) view.findViewById(R.id.menu58367);
        menu58367.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                intent.putExtra("jenis", "SMS");
                intent.putExtra("title", "Paket SMS");
                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");
                // flowmenu is set per tile: this one sends "1" while its neighbours send "5", so a
                // copied block needs this value checked.
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //58332-----------------------------------------------------------------------------------------
        ImageView image58332 = (ImageView) view.findViewById(R.id.icon58332);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594362395).override(144, 144).into(image58332);

        LinearLayout menu58332 = (LinearLayout) view.findViewById(R.id.menu58332);
        menu58332.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                intent.putExtra("jenis", "TOKENPLN");
                intent.putExtra("title", "Token PLN");
                // descnotujuan carries a different string from the "Nomor Tujuan:" used by every
                // tile above.
                intent.putExtra("descnotujuan", "No. Meter/ID Pel:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //58366-----------------------------------------------------------------------------------------
        ImageView image58366 = (ImageView) view.findViewById(R.id.icon58366);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594363015).override(144, 144).into(image58366);

        LinearLayout menu58366 = (LinearLayout) view.findViewById(R.id.menu58366);
        menu58366.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                // flowmenu "5" with jenis equal to title; this is the last "5" tile before the
                // four at the end of the list.
                intent.putExtra("jenis", "Voucher Internet");
                intent.putExtra("title", "Voucher Internet");
                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "5");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //58331-----------------------------------------------------------------------------------------
        ImageView image58331 = (ImageView) view.findViewById(R.id.icon58331);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594362531).override(144, 144).into(image58331);

        LinearLayout menu58331 = (LinearLayout) view.findViewById(R.id.menu58331);
        menu58331.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                // Shares its descnotujuan string with menu58332 above; the two differ only in
                // jenis and title.
                intent.putExtra("jenis", "PLNPASCA");
                intent.putExtra("title", "Tagihan PLN");
                intent.putExtra("descnotujuan", "No. Meter/ID Pel:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //58333-----------------------------------------------------------------------------------------
        ImageView image58333 = (ImageView) view.findViewById(R.id.icon58333);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594363097).override(144, 144).into(image58333);

        LinearLayout menu58333 = (LinearLayout) view.findViewById(R.id.menu58333);
        menu58333.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                // menu58333 through menu68403 all send flowmenu "1" and styleinput "0", each with
                // a descnotujuan string of its own. Among them, only this tile and menu58363 send
                // a jenis that differs from the title.
                intent.putExtra("jenis", "TELKOM");
                intent.putExtra("title", "Telkom");
                intent.putExtra("descnotujuan", "No/ID Pelanggan:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //58334-----------------------------------------------------------------------------------------
        ImageView image58334 = (ImageView) view.findViewById(R.id.icon58334);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594363131).override(144, 144).into(image58334);

        LinearLayout menu58334 = (LinearLayout) view.findViewById(R.id.menu58334);
        menu58334.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                intent.putExtra("jenis", "PDAM");
                intent.putExtra("title", "PDAM");
                intent.putExtra("descnotujuan", "Nomor Kontrak PDAM:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //58335-----------------------------------------------------------------------------------------
        ImageView image58335 = (ImageView) view.findViewById(R.id.icon58335);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594363192).override(144, 144).into(image58335);

        LinearLayout menu58335 = (LinearLayout) view.findViewById(R.id.menu58335);
        menu58335.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                intent.putExtra("jenis", "BPJS");
                intent.putExtra("title", "BPJS");
                intent.putExtra("descnotujuan", "Nomor Kontrak BPJS:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //58363-----------------------------------------------------------------------------------------
        ImageView image58363 = (ImageView) view.findViewById(R.id.icon58363);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594363757).override(144, 144).into(image58363);

        LinearLayout menu58363 = (LinearLayout) view.findViewById(R.id.menu58363);
        menu58363.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                // jenis and title differ in wording here, so a search for the title string will
                // not find the jenis value.
                intent.putExtra("jenis", "TV Kabel");
                intent.putExtra("title", "TV Prabayar");
                intent.putExtra("descnotujuan", "No Pelanggan TV Kabel:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //68402-----------------------------------------------------------------------------------------
        ImageView image68402 = (ImageView) view.findViewById(R.id.icon68402);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594363342).override(144, 144).into(image68402);

        LinearLayout menu68402 = (LinearLayout) view.findViewById(R.id.menu68402);
        menu68402.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                // This tile and the next use the same pattern of descnotujuan string, each with
                // its own name inserted.
                intent.putExtra("jenis", "Petra Gas");
                intent.putExtra("title", "Petra Gas");
                intent.putExtra("descnotujuan", "Nomor Kontrak Petra Gas:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //68403-----------------------------------------------------------------------------------------
        ImageView image68403 = (ImageView) view.findViewById(R.id.icon68403);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594363373).override(144, 144).into(image68403);

        LinearLayout menu68403 = (LinearLayout) view.findViewById(R.id.menu68403);
        menu68403.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                intent.putExtra("jenis", "Gas PGN");
                intent.putExtra("title", "Gas PGN");
                intent.putExtra("descnotujuan", "Nomor Kontrak PGN:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //58338-----------------------------------------------------------------------------------------
        ImageView image58338 = (ImageView) view.findViewById(R.id.icon58338);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594363531).override(144, 144).into(image58338);

        LinearLayout menu58338 = (LinearLayout) view.findViewById(R.id.menu58338);
        menu58338.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                // jenis and title differ only in capitals and punctuation. The extras are passed
                // exactly as written, so any receiver comparing strings sees these exact forms.
                intent.putExtra("jenis", "GOJEK");
                intent.putExtra("title", "GO-JEK");
                intent.putExtra("descnotujuan", "Nomor Tujuan Gopay:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //58339-----------------------------------------------------------------------------------------
        ImageView image58339 = (ImageView) view.findViewById(R.id.icon58339);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594363560).override(144, 144).into(image58339);

        LinearLayout menu58339 = (LinearLayout) view.findViewById(R.id.menu58339);
        menu58339.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                intent.putExtra("jenis", "GRAB");
                intent.putExtra("title", "GRAB");
                intent.putExtra("descnotujuan", "Nomor Tujuan Grab:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //58360-----------------------------------------------------------------------------------------
        ImageView image58360 = (ImageView) view.findViewById(R.id.icon58360);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594363592).override(144, 144).into(image58360);

        LinearLayout menu58360 = (LinearLayout) view.findViewById(R.id.menu58360);
        menu58360.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                // menu58360 through menu68452 send flowmenu "1" and styleinput "0". Among them,
                // jenis and title differ only in menu58361, menu68137 and menu63018.
                intent.putExtra("jenis", "OVO");
                intent.putExtra("title", "OVO");
                intent.putExtra("descnotujuan", "Nomor Tujuan OVO:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //58361-----------------------------------------------------------------------------------------
        ImageView image58361 = (ImageView) view.findViewById(R.id.icon58361);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594363620).override(144, 144).into(image58361);

        LinearLayout menu58361 = (LinearLayout) view.findViewById(R.id.menu58361);
        menu58361.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                intent.putExtra("jenis", "DANA");
                intent.putExtra("title", "Dana");
                intent.putExtra("descnotujuan", "Nomor Tujuan Dana:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //68137-----------------------------------------------------------------------------------------
        ImageView image68137 = (ImageView) view.findViewById(R.id.icon68137);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594363693).override(144, 144).into(image68137);

        LinearLayout menu68137 = (LinearLayout) view.findViewById(R.id.menu68137);
        menu68137.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                // jenis has no space while title has one. Both are passed as written.
                intent.putExtra("jenis", "ShopeePay");
                intent.putExtra("title", "Shopee Pay");
                intent.putExtra("descnotujuan", "Nomor Terdaftar ShopeePay:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //58362-----------------------------------------------------------------------------------------
        ImageView image58362 = (ImageView) view.findViewById(R.id.icon58362);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594364173).override(144, 144).into(image58362);

        LinearLayout menu58362 = (LinearLayout) view.findViewById(R.id.menu58362);
        menu58362.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                intent.putExtra("jenis", "E-money");
                intent.putExtra("title", "E-money");
                intent.putExtra("descnotujuan", "Nomor Tujuan Emoney:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //63018-----------------------------------------------------------------------------------------
        ImageView image63018 = (ImageView) view.findViewById(R.id.icon63018);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594364242).override(144, 144).into(image63018);

        LinearLayout menu63018 = (LinearLayout) view.findViewById(R.id.menu63018);
        menu63018.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                // As in menu58361, jenis here is in capitals while title uses mixed case.
                intent.putExtra("jenis", "LINKAJA");
                intent.putExtra("title", "Link Aja");
                intent.putExtra("descnotujuan", "Nomor Tujuan LinkAja:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //68451-----------------------------------------------------------------------------------------
        ImageView image68451 = (ImageView) view.findViewById(R.id.icon68451);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594365033).override(144, 144).into(image68451);

        LinearLayout menu68451 = (LinearLayout) view.findViewById(R.id.menu68451);
        menu68451.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                intent.putExtra("jenis", "Tapcash");
                intent.putExtra("title", "Tapcash");
                intent.putExtra("descnotujuan", "Nomor Tujuan Tapcash BNI:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //68452-----------------------------------------------------------------------------------------
        ImageView image68452 = (ImageView) view.findViewById(R.id.icon68452);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594364886).override(144, 144).into(image68452);

        LinearLayout menu68452 = (LinearLayout) view.findViewById(R.id.menu68452);
        menu68452.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                intent.putExtra("jenis", "M-tix");
                intent.putExtra("title", "M-tix");
                intent.putExtra("descnotujuan", "Nomor Tujuan M-tix:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //63026-----------------------------------------------------------------------------------------
        ImageView image63026 = (ImageView) view.findViewById(R.id.icon63026);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594365072).override(144, 144).into(image63026);

        LinearLayout menu63026 = (LinearLayout) view.findViewById(R.id.menu63026);
        menu63026.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                // From here through menu68441, each tile sends jenis equal to title and a
                // descnotujuan string of its own, with styleinput "0" and flowmenu "1".
                intent.putExtra("jenis", "Garena");
                intent.putExtra("title", "Garena");
                intent.putExtra("descnotujuan", "ID Garena:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //63033-----------------------------------------------------------------------------------------
        ImageView image63033 = (ImageView) view.findViewById(R.id.icon63033);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594365103).override(144, 144).into(image63033);

        LinearLayout menu63033 = (LinearLayout) view.findViewById(R.id.menu63033);
        menu63033.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                intent.putExtra("jenis", "PUBG");
                intent.putExtra("title", "PUBG");
                intent.putExtra("descnotujuan", "ID PUBG Pelanggan:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //63024-----------------------------------------------------------------------------------------
        ImageView image63024 = (ImageView) view.findViewById(R.id.icon63024);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594365132).override(144, 144).into(image63024);

        LinearLayout menu63024 = (LinearLayout) view.findViewById(R.id.menu63024);
        menu63024.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                intent.putExtra("jenis", "Freefire");
                intent.putExtra("title", "Freefire");
                intent.putExtra("descnotujuan", "ID Free Fire:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //63030-----------------------------------------------------------------------------------------
        ImageView image63030 = (ImageView) view.findViewById(R.id.icon63030);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594365235).override(144, 144).into(image63030);

        LinearLayout menu63030 = (LinearLayout) view.findViewById(R.id.menu63030);
        menu63030.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                intent.putExtra("jenis", "Mobile Legends");
                intent.putExtra("title", "Mobile Legends");
                // This descnotujuan string names two values joined with a plus. The fragment
                // passes it along unchanged.
                intent.putExtra("descnotujuan", "ID ML+ID Server :");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //63022-----------------------------------------------------------------------------------------
        ImageView image63022 = (ImageView) view.findViewById(R.id.icon63022);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594365252).override(144, 144).into(image63022);

        LinearLayout menu63022 = (LinearLayout) view.findViewById(R.id.menu63022);
        menu63022.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                intent.putExtra("jenis", "AOV");
                intent.putExtra("title", "AOV");
                intent.putExtra("descnotujuan", "ID AOV Pelanggan:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //63027-----------------------------------------------------------------------------------------
        ImageView image63027 = (ImageView) view.findViewById(R.id.icon63027);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594365268).override(144, 144).into(image63027);

        LinearLayout menu63027 = (LinearLayout) view.findViewById(R.id.menu63027);
        menu63027.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                intent.putExtra("jenis", "Hago");
                intent.putExtra("title", "Hago");
                intent.putExtra("descnotujuan", "ID HAGO Pelanggan:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //63023-----------------------------------------------------------------------------------------
        ImageView image63023 = (ImageView) view.findViewById(R.id.icon63023);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594365425).override(144, 144).into(image63023);

        LinearLayout menu63023 = (LinearLayout) view.findViewById(R.id.menu63023);
        menu63023.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                intent.putExtra("jenis", "Battlenet Card");
                intent.putExtra("title", "Battlenet Card");
                intent.putExtra("descnotujuan", "ID Battlenet Card:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //63025-----------------------------------------------------------------------------------------
        ImageView image63025 = (ImageView) view.findViewById(R.id.icon63025);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594365444).override(144, 144).into(image63025);

        LinearLayout menu63025 = (LinearLayout) view.findViewById(R.id.menu63025);
        menu63025.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                intent.putExtra("jenis", "Gamescool");
                intent.putExtra("title", "Gamescool");
                intent.putExtra("descnotujuan", "ID Gamescool:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //63029-----------------------------------------------------------------------------------------
        ImageView image63029 = (ImageView) view.findViewById(R.id.icon63029);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594365464).override(144, 144).into(image63029);

        LinearLayout menu63029 = (LinearLayout) view.findViewById(R.id.menu63029);
        menu63029.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                intent.putExtra("jenis", "Megaxus");
                intent.putExtra("title", "Megaxus");
                intent.putExtra("descnotujuan", "ID Megaxus:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //63031-----------------------------------------------------------------------------------------
        ImageView image63031 = (ImageView) view.findViewById(R.id.icon63031);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594365485).override(144, 144).into(image63031);

        LinearLayout menu63031 = (LinearLayout) view.findViewById(R.id.menu63031);
        menu63031.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                intent.putExtra("jenis", "Mol Point");
                intent.putExtra("title", "Mol Point");
                intent.putExtra("descnotujuan", "ID Mol Point:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //63032-----------------------------------------------------------------------------------------
        ImageView image63032 = (ImageView) view.findViewById(R.id.icon63032);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594365501).override(144, 144).into(image63032);

        LinearLayout menu63032 = (LinearLayout) view.findViewById(R.id.menu63032);
        menu63032.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                intent.putExtra("jenis", "Point Blank");
                intent.putExtra("title", "Point Blank");
                intent.putExtra("descnotujuan", "ID Point Blank:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //63034-----------------------------------------------------------------------------------------
        ImageView image63034 = (ImageView) view.findViewById(R.id.icon63034);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594365562).override(144, 144).into(image63034);

        LinearLayout menu63034 = (LinearLayout) view.findViewById(R.id.menu63034);
        menu63034.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                intent.putExtra("jenis", "Ragnarok");
                intent.putExtra("title", "Ragnarok");
                intent.putExtra("descnotujuan", "ID Ragnarok:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //63035-----------------------------------------------------------------------------------------
        ImageView image63035 = (ImageView) view.findViewById(R.id.icon63035);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594365602).override(144, 144).into(image63035);

        LinearLayout menu63035 = (LinearLayout) view.findViewById(R.id.menu63035);
        menu63035.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                intent.putExtra("jenis", "Steam IDR");
                intent.putExtra("title", "Steam IDR");
                intent.putExtra("descnotujuan", "ID Steam IDR:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //63036-----------------------------------------------------------------------------------------
        ImageView image63036 = (ImageView) view.findViewById(R.id.icon63036);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594365784).override(144, 144).into(image63036);

        LinearLayout menu63036 = (LinearLayout) view.findViewById(R.id.menu63036);
        menu63036.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                intent.putExtra("jenis", "Zeppeto");
                intent.putExtra("title", "Zeppeto");
                intent.putExtra("descnotujuan", "ID Zeppeto:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //68440-----------------------------------------------------------------------------------------
        ImageView image68440 = (ImageView) view.findViewById(R.id.icon68440);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594365938).override(144, 144).into(image68440);

        LinearLayout menu68440 = (LinearLayout) view.findViewById(R.id.menu68440);
        menu68440.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                // jenis and title are identical here, so one string is sent in both extras.
                intent.putExtra("jenis", "Call Of Dutty");
                intent.putExtra("title", "Call Of Dutty");
                intent.putExtra("descnotujuan", "ID Call Of Dutty:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //68441-----------------------------------------------------------------------------------------
        ImageView image68441 = (ImageView) view.findViewById(R.id.icon68441);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594365959).override(144, 144).into(image68441);

        LinearLayout menu68441 = (LinearLayout) view.findViewById(R.id.menu68441);
        menu68441.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                intent.putExtra("jenis", "Google Play");
                intent.putExtra("title", "Google Play");
                intent.putExtra("descnotujuan", "ID Google Play:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //63146-----------------------------------------------------------------------------------------
        ImageView image63146 = (ImageView) view.findViewById(R.id.icon63146);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594365982).override(144, 144).into(image63146);

        LinearLayout menu63146 = (LinearLayout) view.findViewById(R.id.menu63146);
        menu63146.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                intent.putExtra("jenis", "BAF");
                intent.putExtra("title", "BAF");
                intent.putExtra("descnotujuan", "Nomor Kontrak BAF:");
                // First tile with styleinput "1". The tiles from menu63146 through menu63152, plus
                // menu63153, send "1"; every other tile, including menu63028 between them, sends
                // "0".
                intent.putExtra("styleinput", "1");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //63147-----------------------------------------------------------------------------------------
        ImageView image63147 = (ImageView) view.findViewById(R.id.icon63147);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594366004).override(144, 144).into(image63147);

        LinearLayout menu63147 = (LinearLayout) view.findViewById(R.id.menu63147);
        menu63147.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                intent.putExtra("jenis", "BFI Finance");
                intent.putExtra("title", "BFI Finance");
                intent.putExtra("descnotujuan", "Nomor Kontrak BFI:");
                intent.putExtra("styleinput", "1");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //63148-----------------------------------------------------------------------------------------
        ImageView image63148 = (ImageView) view.findViewById(R.id.icon63148);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594366035).override(144, 144).into(image63148);

        LinearLayout menu63148 = (LinearLayout) view.findViewById(R.id.menu63148);
        menu63148.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                intent.putExtra("jenis", "Bima Finance");
                intent.putExtra("title", "Bima Finance");
                intent.putExtra("descnotujuan", "No. Kontrak Bima Finance:");
                intent.putExtra("styleinput", "1");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //63149-----------------------------------------------------------------------------------------
        ImageView image63149 = (ImageView) view.findViewById(R.id.icon63149);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594366067).override(144, 144).into(image63149);

        LinearLayout menu63149 = (LinearLayout) view.findViewById(R.id.menu63149);
        menu63149.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                // jenis is shorter than the title here, while styleinput stays "1" like its
                // neighbours.
                intent.putExtra("jenis", "Indomobil");
                intent.putExtra("title", "Indomobil Finance");
                intent.putExtra("descnotujuan", "Nomor Kontrak Indomobil:");
                intent.putExtra("styleinput", "1");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //63150-----------------------------------------------------------------------------------------
        ImageView image63150 = (ImageView) view.findViewById(R.id.icon63150);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594366094).override(144, 144).into(image63150);

        LinearLayout menu63150 = (LinearLayout) view.findViewById(R.id.menu63150);
        menu63150.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                intent.putExtra("jenis", "KPR BTN");
                intent.putExtra("title", "KPR BTN");
                intent.putExtra("descnotujuan", "Nomor Kontrak BTN:");
                intent.putExtra("styleinput", "1");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //63151-----------------------------------------------------------------------------------------
        ImageView image63151 = (ImageView) view.findViewById(R.id.icon63151);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594366114).override(144, 144).into(image63151);

        LinearLayout menu63151 = (LinearLayout) view.findViewById(R.id.menu63151);
        menu63151.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                // Like the surrounding tiles, styleinput is "1" and flowmenu "1".
                intent.putExtra("jenis", "KreditPlus");
                intent.putExtra("title", "KreditPlus");
                intent.putExtra("descnotujuan", "Nomor Kontrak KreditPlus:");
                intent.putExtra("styleinput", "1");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //63152-----------------------------------------------------------------------------------------
        ImageView image63152 = (ImageView) view.findViewById(R.id.icon63152);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594366133).override(144, 144).into(image63152);

        LinearLayout menu63152 = (LinearLayout) view.findViewById(R.id.menu63152);
        menu63152.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                intent.putExtra("jenis", "Kredivo");
                intent.putExtra("title", "Kredivo");
                intent.putExtra("descnotujuan", "Nomor Kontrak Kredivo:");
                intent.putExtra("styleinput", "1");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //63028-----------------------------------------------------------------------------------------
        ImageView image63028 = (ImageView) view.findViewById(R.id.icon63028);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594366352).override(144, 144).into(image63028);

        LinearLayout menu63028 = (LinearLayout) view.findViewById(R.id.menu63028);
        menu63028.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                intent.putExtra("jenis", "Home Credit");
                intent.putExtra("title", "Home Credit");
                intent.putExtra("descnotujuan", "Nomor Kontrak Home Credit:");
                // Placed among the styleinput "1" tiles, but this one sends "0".
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //63153-----------------------------------------------------------------------------------------
        ImageView image63153 = (ImageView) view.findViewById(R.id.icon63153);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594366368).override(144, 144).into(image63153);

        LinearLayout menu63153 = (LinearLayout) view.findViewById(R.id.menu63153);
        menu63153.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                // jenis is spelled differently from the title string. Each is passed exactly as
                // written, so editing one does not change the other.
                intent.putExtra("jenis", "Suzuki Finace");
                intent.putExtra("title", "Suzuki Finance");
                intent.putExtra("descnotujuan", "No. Kontrak Suzuki Finance:");
                intent.putExtra("styleinput", "1");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //68445-----------------------------------------------------------------------------------------
        ImageView image68445 = (ImageView) view.findViewById(R.id.icon68445);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594366391).override(144, 144).into(image68445);

        LinearLayout menu68445 = (LinearLayout) view.findViewById(R.id.menu68445);
        menu68445.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                intent.putExtra("jenis", "Aktivasi Voucher Axis");
                intent.putExtra("title", "Aktivasi Voucher Axis");
                intent.putExtra("descnotujuan", "No. Induk Voucher:");
                intent.putExtra("styleinput", "0");
                // The four tiles from here on return to flowmenu "5" and share one descnotujuan
                // string. Only jenis and title, which are equal within each tile, tell them apart.
                intent.putExtra("flowmenu", "5");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //68446-----------------------------------------------------------------------------------------
        ImageView image68446 = (ImageView) view.findViewById(R.id.icon68446);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594366408).override(144, 144).into(image68446);

        LinearLayout menu68446 = (LinearLayout) view.findViewById(R.id.menu68446);
        menu68446.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                intent.putExtra("jenis", "Aktivasi Voucher Indosat");
                intent.putExtra("title", "Aktivasi Voucher Indosat");
                intent.putExtra("descnotujuan", "No. Induk Voucher:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "5");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //68448-----------------------------------------------------------------------------------------
        ImageView image68448 = (ImageView) view.findViewById(R.id.icon68448);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594366426).override(144, 144).into(image68448);

        LinearLayout menu68448 = (LinearLayout) view.findViewById(R.id.menu68448);
        menu68448.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                intent.putExtra("jenis", "Aktivasi Voucher Three");
                intent.putExtra("title", "Aktivasi Voucher Three");
                intent.putExtra("descnotujuan", "No. Induk Voucher:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "5");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        //68449-----------------------------------------------------------------------------------------
        ImageView image68449 = (ImageView) view.findViewById(R.id.icon68449);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594366445).override(144, 144).into(image68449);

        LinearLayout menu68449 = (LinearLayout) view.findViewById(R.id.menu68449);
        menu68449.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
                intent.putExtra("jenis", "Aktivasi Voucher Telkomsel");
                intent.putExtra("title", "Aktivasi Voucher Telkomsel");
                intent.putExtra("descnotujuan", "No. Induk Voucher:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("flowmenu", "5");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");
                startActivity(intent);
            }
        });

        // Starts the banner request. On current platform versions execute() queues the task on
        // AsyncTask's shared serial executor, so it waits behind any other AsyncTask in the app.
        // onPreExecute runs here, on the main thread, before execute() returns. Each time a view
        // is created, a new request is sent.
        new HomeDataTask().execute();



        // Looked up here, after the tiles, because only this news block and onResume write to it.
        flashNewsView = view.findViewById(R.id.flashnews1);

        // Re-read so the running text uses the latest session values rather than the snapshot from
        // onCreate.
        session = AppHelper.getInstance(getActivity());
        // This read replaces the map that onPreExecute just stored, so the news text uses the most
        // recent session values.
        userData = session.getUserDetails();
        // Only a null "flashnews" skips the block. The keys idmem, saldo, komisi and poin are
        // assumed present, because each is converted with toString() for its placeholder.
        // String.replace substitutes every occurrence: "Saldo [saldo], poin [poin]" with saldo
        // "5000" and poin "12" becomes "Saldo 5000, poin 12".
        if (userData.get("flashnews") != null) {
            // Fill the placeholders of the running text with the member's data
            String flashNewsText = userData.get("flashnews").toString().replace("[idmember]", userData.get("idmem").toString())
                    .replace("[saldo]", userData.get("saldo").toString())
                    .replace("[komisi]", userData.get("komisi").toString())
                    .replace("[poin]", userData.get("poin").toString());
            // [nama] is filled only when a name exists. With no name, the literal "[nama]" stays
            // in the text.
            if (userData.get("nama") != null) {
                flashNewsText = flashNewsText.replace("[nama]", userData.get("nama").toString());
            }
            flashNewsView.setText(flashNewsText);
            // A TextView that the layout sets to marquee ellipsizing scrolls only while selected
            // or focused. Setting it selected starts the scroll without taking focus.
            flashNewsView.setSelected(true);
        }
    }

    /**
     * Re-reads the session and rewrites the running text and all five header fields. It relies on
     * onViewCreated having already bound the views; before that, the TextView fields are null.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment returns to the foreground, so the values are whatever
        // getUserDetails returns at that moment, not the onCreate snapshot.
        session = AppHelper.getInstance(getActivity());
        userData = session.getUserDetails();
        // Same placeholder filling as in onViewCreated. The two copies must be changed together,
        // or the text will differ between first display and later resumes.
        if (userData.get("flashnews") != null) {
            String flashNewsText = userData.get("flashnews").toString().replace("[idmember]", userData.get("idmem").toString())
                    .replace("[saldo]", userData.get("saldo").toString())
                    .replace("[komisi]", userData.get("komisi").toString())
                    .replace("[poin]", userData.get("poin").toString());
            if (userData.get("nama") != null) {
                flashNewsText = flashNewsText.replace("[nama]", userData.get("nama").toString());
            }
            flashNewsView.setText(flashNewsText);
            flashNewsView.setSelected(true);
        }

        // Unlike the news block, these five lines have no null checks, so each key must be present
        // in the session map or onResume throws.
        memberIdView.setText(userData.get("idmem").toString());
        nameView.setText(userData.get("nama").toString());
        balanceView.setText(userData.get("saldo").toString());
        commissionView.setText(userData.get("komisi").toString());
        pointsView.setText(userData.get("poin").toString());
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself. Attaching it here as well would give the view two parents.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab1, viewGroup, false);
    }

    /**
     * Computes the banner sizes from the display width and takes the first session snapshot, which
     * onViewCreated reads before its own refresh.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless newInstance set a bundle, so this call fails for a
        // fragment built any other way.
        getArguments().getInt("home");
        // getSize reports the display's usable size in pixels, not density-independent units, so
        // the banner size below is in pixels too.
        Display mDisplay = getActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        mDisplay.getSize(point);
        this.screenWidth = point.x;
        // A high-end device keeps the full width and all others use half. On a 1080-pixel-wide
        // display the banner size is 1080 x 540 or 540 x 270.
        if (!isHighEndDevice()) {
            // Integer division rounds down: a 1081-pixel width becomes 540.
            this.screenWidth = this.screenWidth / 2;
        }
        // Computed after any halving, so the height is half of whichever width was kept: 540 for
        // 1080, 270 for 540.
        this.imageHeight = this.screenWidth / 2;
        // Taken here so onViewCreated can fill the header before anything else refreshes the map.
        this.session = AppHelper.getInstance(getActivity());
        this.userData = this.session.getUserDetails();
    }

    // True only when the device is not flagged as low-RAM and offers a heap of at least 128 MB
    boolean isHighEndDevice() {
        // Starts false so that, on versions without the low-RAM query, only the memory class
        // decides.
        boolean isLowRam = false;
        ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        // isLowRamDevice exists only from KitKat on, hence the version check before calling it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            isLowRam = activityManager.isLowRamDevice();
        }
        // getMemoryClass is in megabytes: 192 passes and 96 fails. A device flagged as low-RAM
        // fails whatever its memory class.
        if (!isLowRam && activityManager.getMemoryClass() >= 128) {
            return true;
        }
        return false;
    }

    public void onClick(View v) {
    }

    /**
     * onPreExecute and onPostExecute run on the main thread, and doInBackground on a worker
     * thread. The task reads no execute() arguments; all its input comes from the session, the
     * preferences and the telephony service.
     */
    private class HomeDataTask extends AsyncTask<String, String, JSONObject> {
        /**
         * Copied on the main thread in onPreExecute, so the worker sends this string rather than
         * reading userData, which other lifecycle methods replace.
         */
        String idMember;
        /**
         * Set only in onPostExecute, from the "0101" array of an accepted response.
         */
        JSONArray jsonArray;
        /**
         * Used only in the two dialog paths, to turn the "0101", "0102" and "0103" strings into
         * display text.
         */
        ResponseDecoder responseDecoder = new ResponseDecoder();

        /**
         * Runs on the main thread inside execute(), so it replaces the fragment's userData before
         * onViewCreated goes on to the news block.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            session = AppHelper.getInstance(getActivity());
            userData = session.getUserDetails();
            // The id must be present, since toString() on a null value would throw here, before
            // the request starts.
            this.idMember = userData.get("idmem").toString();
            userData.get("kunci").toString();
        }

        protected JSONObject doInBackground(String... strings) {
            // getActivity() supplies the Context for the parser, for the preferences read and for
            // the permission checks below.
            JSONParser jsonParser = new JSONParser(getActivity());
            // The stored "regID" preference, or null when none was saved. It is passed to
            // requestData as is.
            String regId = androidx.preference.PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("regID", null);
            // The four location values start at their fallbacks: 0 for the cell id and area code,
            // and empty strings for mcc and mnc.
            int cellId = 0;
            int lac = 0;
            // The fixed command string for this request. The four empty strings passed after it in
            // requestData stay empty for this call.
            String command = "sldr";
            String mnc = "";
            String mcc = "";
            // Cell tower data is only sent when location and phone state permissions are granted
            if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                // Reached only with all three permissions granted, which the location and
                // phone-state calls below require.
                TelephonyManager phoneManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                // The cast to GsmCellLocation below is only valid on a GSM
                // phone, so this check guards it.
                if (phoneManager.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
                    // getNetworkOperator can be empty when the phone is not registered on a
                    // network. In that case no location is read and the fallbacks are sent.
                    String operator = phoneManager.getNetworkOperator();
                    if (!(operator == null || operator.equals(""))) {
                        // getCellLocation may return null, which the next check handles. A null
                        // leaves all four values at their fallbacks.
                        GsmCellLocation location = (GsmCellLocation) phoneManager.getCellLocation();
                        if (location != null) {
                            // getCid returns -1 when the cell id is unknown, and that -1 is then
                            // sent as the text "-1".
                            cellId = location.getCid();
                            // The mask keeps the low 16 bits: an unknown area code reported as -1
                            // becomes 65535, while 4660 stays 4660.
                            lac = location.getLac() & 65535;
                            // The operator string is MCC followed by MNC, so mcc gets the first
                            // three characters and mnc the rest; "12345" gives "123" and "45". A
                            // shorter string leaves both empty.
                            if (operator.length() >= 3) {
                                mcc = operator.substring(0, 3);
                                mnc = operator.substring(3);
                            }
                        }
                    }
                }
            }
            // Without all three permissions or a GSM cell these are "0", and mcc and mnc stay empty.
            // The request is sent either way.
            String cellIdText = Integer.toString(cellId);
            String lacText = Integer.toString(lac);
            // The result may be null. onPostExecute treats a null as a failed response and returns
            // without showing anything.
            return jsonParser.requestData(this.idMember, regId, command, "", "", "", "", cellIdText, lacText, mcc, mnc);
        }

        /**
         * Runs on the main thread with the doInBackground result and chooses one of three
         * outcomes: fill the carousel, show the store dialog, or show the logout dialog. Any other
         * response is dropped without a message.
         */
        protected void onPostExecute(JSONObject ret) {
            try {
                // The banner branch needs "0001" present and "0102" absent. For example, an object
                // with "0001", a "0101" array and "1001" set to 2 takes it, while the same object
                // plus a "0102" entry falls to the dialog paths, as does a null result.
                if (ret != null && !ret.isNull("0001") && ret.isNull("0102")) {
                    // getString coerces the array to its JSON text, so isValidKey receives the
                    // whole array as a string. A missing "0101" throws JSONException and ends in
                    // the catch below.
                    String bannerData = ret.getString("0101");
                    // Both checks must pass. A count of 0 or below leaves the carousel and the
                    // lists untouched.
                    if (new JSONParser(getActivity()).isValidKey(bannerData) && ret.getInt("1001") > 0) {
                        bannerCount = ret.getInt("1001");
                        // Fresh lists replace the old ones before parsing. The click listener
                        // reads the fields at tap time, so it always indexes the lists from the
                        // latest accepted response.
                        imageUrls = new ArrayList<>();
                        promoTypes = new ArrayList<>();
                        promoLinks = new ArrayList<>();
                        // The same key read a moment ago as text is now read as an array. A
                        // non-array value throws JSONException here.
                        jsonArray = ret.getJSONArray("0101");
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each element must carry "gambar", "jenis" and "linkweb". A
                                // missing key throws mid-loop, which leaves the lists partly
                                // filled and the carousel unconfigured, since control jumps to the
                                // catch.
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                imageUrls.add(jsonObject.getString("gambar"));
                                promoTypes.add(jsonObject.getString("jenis"));
                                promoLinks.add(jsonObject.getString("linkweb"));
                            }
                        }
                        // Looked up through the activity's view hierarchy, not the fragment's own
                        // view. If the activity has no such view, the banners are parsed but never
                        // shown.
                        carouselView = (CarouselView) getActivity().findViewById(R.id.carouselView1);
                        if (carouselView != null) {
                            // The image listener is attached before setPageCount, which builds the
                            // pages that the listener then fills. The count is the number of
                            // parsed elements.
                            carouselView.setImageListener(sliderImageListener);
                            carouselView.setPageCount(imageUrls.size());
                            // The position passed in is the page index, which matches the index
                            // into the three parallel lists.
                            carouselView.setImageClickListener(new com.synnapps.carouselview.ImageClickListener() {
                                @Override
                                public void onClick(int position) {
                                    // Type 1 has no action, type 2 opens the link externally, type 3 in the web view
                                    if (!promoTypes.get(position).toString().equals("1")) {
                                        if (promoTypes.get(position).toString().equals("2")) {
                                            // The link is opened with a plain ACTION_VIEW, so
                                            // whichever installed app handles its URL scheme
                                            // receives it.
                                            String url = promoLinks.get(position).toString();
                                            Intent i = new Intent(Intent.ACTION_VIEW);
                                            i.setData(Uri.parse(url));
                                            HomeFragment.this.startActivity(i);
                                        } else if (promoTypes.get(position).toString().equals("3")) {
                                            // WebViewActivity gets the link through the "target"
                                            // extra. A type other than "1", "2" or "3" falls
                                            // through both branches, and the tap does nothing.
                                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                            intent.putExtra("target", promoLinks.get(position).toString());
                                            HomeFragment.this.startActivity(intent);
                                        }
                                    }
                                }
                            });
                        }
                    }
                } else {
                    // Declared up front because the two dialog paths below share the dialog
                    // variable and the final show() call.
                    String resCode;
                    String title;
                    String msg;
                    String buttonLabel;
                    AlertDialog.Builder dialog;
                    // When "0101", "0102" and "0103" are all present, the dialog title, message
                    // and button label are decoded from them, and the button opens this app's
                    // store listing.
                    if (ret != null && !ret.isNull("0101") && !ret.isNull("0102") && !ret.isNull("0103")) {
                        // All three strings go through the same decoder with the same second
                        // argument, and each result is wrapped in a new String for display.
                        title = new String(this.responseDecoder.decode(ret.getString("0101"), ""));
                        msg = new String(this.responseDecoder.decode(ret.getString("0102"), ""));
                        buttonLabel = new String(this.responseDecoder.decode(ret.getString("0103"), ""));
                        // The positive button cancels the dialog first, then opens the store page.
                        // No negative button is set, so the button is the only action besides
                        // dismissing the dialog.
                        dialog = new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(msg).setPositiveButton(buttonLabel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                // getPackageName gives this app's own id, so the store opens on
                                // this app's page.
                                String appPackageName = getActivity().getPackageName();
                                try {
                                    // market: links are handled by a store app when one is
                                    // installed. Without one, startActivity throws
                                    // ActivityNotFoundException, and the catch retries with the
                                    // store's web address.
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    // The web address carries the same id query, so a browser
                                    // lands on the same listing.
                                    Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                                    startActivity(intent2);
                                }
                            }
                        });
                    } else {
                        // Reached when the store dialog's three keys are not all present. This
                        // check returns for a null response and for any response lacking "0001",
                        // "0101" or "0102", so a null from requestData ends here.
                        if (ret == null || ret.isNull("0001") || ret.isNull("0101") || ret.isNull("0102")) {
                            return;
                        }
                        resCode = ret.getString("0001");
                        // Only the code "04" produces a dialog. Every other code returns with
                        // nothing shown.
                        if (!resCode.equals("04")) {
                            return;
                        }
                        // "0103" is absent on this path, because with all three keys present the
                        // store dialog would have been chosen.
                        title = new String(this.responseDecoder.decode(ret.getString("0101"), ""));
                        msg = new String(this.responseDecoder.decode(ret.getString("0102"), ""));
                        // R.string.ok supplies the button text here, since this path has no "0103"
                        // string to decode.
                        dialog = new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(msg).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                // Starts MainActivity with "logout" set to true. What happens next
                                // is up to MainActivity.
                                Intent intentLogout = new Intent(getActivity(), MainActivity.class);
                                intentLogout.putExtra("logout", true);
                                startActivity(intentLogout);
                            }
                        });
                    }
                    // Reached only by the two dialog paths, since every other path has already
                    // returned.
                    dialog.show();
                }
            } catch (JSONException e) {
                // A parsing failure is only printed to the log. The screen keeps its previous
                // state and no dialog appears.
                e.printStackTrace();
            } catch (Exception e2) {
                // Catches every other exception as well. It too is only logged, so a failure
                // anywhere in this method never reaches the user.
                e2.printStackTrace();
            }
        }
    }

    /**
     * Created with the fragment, but invoked by the carousel only after onPostExecute registers
     * it. By then onViewCreated has created settings.
     */
    com.synnapps.carouselview.ImageListener sliderImageListener = new com.synnapps.carouselview.ImageListener() {
        @Override
        public void setImageForPosition(int position, ImageView imageView) {
            // The path joins serverUrl, "images/slider/" and the file name from the response with
            // no separator added before "images/". A name "a.jpg" gives serverUrl followed
            // directly by "images/slider/a.jpg".
            String url = settings.serverUrl + "images/slider/" + imageUrls.get(position);
            // FIT_XY stretches the bitmap to the view's bounds without keeping its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The load is tied to the activity's lifecycle, like the tile icons.
            RequestBuilder<Drawable> requestBuilder = Glide.with(getActivity()).load(url);
            // Declared through BaseRequestOptions. Its override call returns a RequestOptions,
            // which is the type that apply accepts.
            BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
            // The size passed is screenWidth x imageHeight, as computed in onCreate.
            requestBuilder.apply(requestOptions.override(screenWidth, imageHeight)).into(imageView);
        }
    };
}
