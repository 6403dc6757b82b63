/*
 * Builds a home-screen fragment that shows a grid of main-menu icons, a scrolling flash-news line
 * and an image carousel filled from the server. onCreate works out the carousel image size from
 * screen width and device memory. onViewCreated binds each icon to the screen it opens, fills the
 * flash news from the stored user details and starts SliderTask, and onResume refreshes the flash
 * news each time the fragment returns. SliderTask sends the member id, registration id and, when
 * allowed, GSM cell data to the server, then either shows a dialog built from the reply or fills
 * three parallel lists that the carousel listeners read by position.
 */
package com.quasarix.otoreport;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.quasarix.otoreport.library.AppHelper;
import com.quasarix.otoreport.library.JSONParser;
import com.quasarix.otoreport.library.ResponseDecoder;
import com.quasarix.otoreport.library.setting;
import com.otoreport.duniadigital.R;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageClickListener;
import com.synnapps.carouselview.ImageListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuFragment extends Fragment implements View.OnClickListener {

    // Initialize For Slider
    CarouselView carouselView;
    /**
     * Slide count reported by the server under "1001"; it is stored, but the carousel page count
     * comes from imageNames.size() instead.
     */
    int slideCount;
    /**
     * imageNames, linkTypes and linkUrls are parallel lists: index i in each describes carousel
     * page i, and onPostExecute replaces all three together so positions stay aligned.
     */
    ArrayList imageNames = new ArrayList();
    ArrayList linkTypes = new ArrayList();
    ArrayList linkUrls = new ArrayList();
    /**
     * Session helper and its user-detail map are fetched again in onCreate, onViewCreated,
     * onResume and onPreExecute, so each reader sees the map as it is at that moment.
     */
    AppHelper userSession;
    setting settings;
    HashMap userData;
    /**
     * Assigned in onViewCreated; onResume writes to it, which relies on the view having been
     * created before the fragment resumes.
     */
    private TextView flashNewsView;

    /**
     * Stores the index under "home", the key onCreate reads back; a MenuFragment built without
     * this factory has no arguments, and onCreate then throws when it calls getInt on null.
     */
    public static MenuFragment newInstance(int index) {
        MenuFragment fragment = new MenuFragment();
        Bundle args = new Bundle();
        args.putInt("home", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the fragment, so balance, commission and points changed
        // elsewhere appear in the flash news without rebuilding the view.
        userSession = AppHelper.getInstance(getActivity());
        userData = userSession.getUserDetails();
        if (userData.get("flashnews") != null) {
            // Placeholders are swapped by plain text replacement, e.g. "Saldo [saldo]" with saldo
            // "50000" becomes "Saldo 50000"; a placeholder missing from the text is left as is.
            String flashnews = userData.get("flashnews").toString();

            //Replace constant dengan data yang memang harus muncul
            flashnews = flashnews.replace("[idmember]", userData.get("idmem").toString());
            // These four keys are read without a null check, so when "flashnews" is present, a
            // missing "idmem", "saldo", "komisi" or "poin" entry throws NullPointerException.
            flashnews = flashnews.replace("[saldo]", userData.get("saldo").toString());
            flashnews = flashnews.replace("[komisi]", userData.get("komisi").toString());
            flashnews = flashnews.replace("[poin]", userData.get("poin").toString());
            // Name is the only optional key; without it any "[nama]" token stays in the text.
            if (userData.get("nama") != null) {
                flashnews = flashnews.replace("[nama]", userData.get("nama").toString());
            }
            flashNewsView.setText(flashnews);
            // Selecting the TextView is what lets a marquee-ellipsized TextView start scrolling.
            flashNewsView.setSelected(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_tab2, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Must be set before SliderTask runs, because sliderImageListener builds each image URL
        // from settings.serverUrl.
        settings = new setting(getActivity());
        int mainmenuImage, iconwidth, iconheight;
        // Each menu block reuses these three locals: pick the icon resource, load it through Glide
        // scaled to 144 by 144 pixels, then bind the matching menu view to the screen it opens.
        mainmenuImage = R.mipmap.duniadigitaliconmainmenu1594367080;
        iconwidth = iconheight = 144;
        Glide.with(getActivity()).load(mainmenuImage).override(iconwidth, iconheight).into((ImageView) view.findViewById(R.id.icon58372));
        (view.findViewById(R.id.menu58372)).setOnClickListener(new View.OnClickListener() {
        @Override
            public void onClick(View v) {
                // Product entries pass a fixed set of string extras; IsiPulsaActivity gets the
                // product code in "jenis", the screen title and input-style flags, and an empty
                // "tujuan" so no target number is pre-filled.
                Intent productIntent = new Intent(getActivity(), IsiPulsaActivity.class);
                productIntent.putExtra("jenis", "ALFAMART");
                productIntent.putExtra("title", "Alfamart");
                productIntent.putExtra("descnotujuan", "Nomor Tujuan:");
                productIntent.putExtra("styleinput", "0");
                productIntent.putExtra("flowmenu", "1");
                productIntent.putExtra("subkategori", "0");
                productIntent.putExtra("tujuan", "");
                startActivity(productIntent);
            }
        });
        mainmenuImage = R.mipmap.duniadigitaliconmainmenu1594367090;
        iconwidth = iconheight = 144;
        Glide.with(getActivity()).load(mainmenuImage).override(iconwidth, iconheight).into((ImageView) view.findViewById(R.id.icon58373));
        (view.findViewById(R.id.menu58373)).setOnClickListener(new View.OnClickListener() {
        @Override
            public void onClick(View v) {
                Intent productIntent = new Intent(getActivity(), IsiPulsaActivity.class);
                // Same extras as the entry above; only "jenis" and "title" differ.
                productIntent.putExtra("jenis", "Indomaret");
                productIntent.putExtra("title", "Indomaret");
                productIntent.putExtra("descnotujuan", "Nomor Tujuan:");
                productIntent.putExtra("styleinput", "0");
                productIntent.putExtra("flowmenu", "1");
                productIntent.putExtra("subkategori", "0");
                productIntent.putExtra("tujuan", "");
                startActivity(productIntent);
            }
        });
        mainmenuImage = R.mipmap.duniadigitaliconmainmenu1594367100;
        iconwidth = iconheight = 144;
        Glide.with(getActivity()).load(mainmenuImage).override(iconwidth, iconheight).into((ImageView) view.findViewById(R.id.icon58340));
        (view.findViewById(R.id.menu58340)).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Simple entries pass only "title" and an empty "jenis" to the target activity.
            Intent intent = new Intent(getActivity(), CekSaldoActivity.class);
            intent.putExtra("title", "Info Akun");
            intent.putExtra("jenis", "");
            startActivity(intent);
         }
        });
        mainmenuImage = R.mipmap.duniadigitaliconmainmenu1594367117;
        iconwidth = iconheight = 144;
        Glide.with(getActivity()).load(mainmenuImage).override(iconwidth, iconheight).into((ImageView) view.findViewById(R.id.icon58355));
        (view.findViewById(R.id.menu58355)).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            Intent intent = new Intent(getActivity(), PriceListActivity.class);
            intent.putExtra("title", "Price List");
            intent.putExtra("jenis", "");
            startActivity(intent);
         }
        });
        mainmenuImage = R.mipmap.duniadigitaliconmainmenu1594367128;
        iconwidth = iconheight = 144;
        Glide.with(getActivity()).load(mainmenuImage).override(iconwidth, iconheight).into((ImageView) view.findViewById(R.id.icon58342));
        (view.findViewById(R.id.menu58342)).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            Intent intent = new Intent(getActivity(), TiketDepositActivity.class);
            intent.putExtra("title", "Tambah Saldo");
            intent.putExtra("jenis", "");
            startActivity(intent);
         }
        });
        mainmenuImage = R.mipmap.duniadigitaliconmainmenu1594367137;
        iconwidth = iconheight = 144;
        Glide.with(getActivity()).load(mainmenuImage).override(iconwidth, iconheight).into((ImageView) view.findViewById(R.id.icon58343));
        (view.findViewById(R.id.menu58343)).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            Intent intent = new Intent(getActivity(), TransferSaldoActivity.class);
            intent.putExtra("title", "Transfer Saldo");
            intent.putExtra("jenis", "");
            startActivity(intent);
         }
        });
        mainmenuImage = R.mipmap.duniadigitaliconmainmenu1594367146;
        iconwidth = iconheight = 144;
        Glide.with(getActivity()).load(mainmenuImage).override(iconwidth, iconheight).into((ImageView) view.findViewById(R.id.icon58344));
        (view.findViewById(R.id.menu58344)).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            Intent intent = new Intent(getActivity(), DaftarkanAgenActivity.class);
            intent.putExtra("title", "Daftar Agen");
            intent.putExtra("jenis", "");
            startActivity(intent);
         }
        });
        mainmenuImage = R.mipmap.duniadigitaliconmainmenu1594367157;
        iconwidth = iconheight = 144;
        Glide.with(getActivity()).load(mainmenuImage).override(iconwidth, iconheight).into((ImageView) view.findViewById(R.id.icon58346));
        (view.findViewById(R.id.menu58346)).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            Intent intent = new Intent(getActivity(), StrukActivity.class);
            intent.putExtra("title", "Cetak Struk");
            intent.putExtra("jenis", "");
            startActivity(intent);
         }
        });
        mainmenuImage = R.mipmap.duniadigitaliconmainmenu1594367169;
        iconwidth = iconheight = 144;
        Glide.with(getActivity()).load(mainmenuImage).override(iconwidth, iconheight).into((ImageView) view.findViewById(R.id.icon58347));
        (view.findViewById(R.id.menu58347)).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            Intent intent = new Intent(getActivity(), ListDownlineActivity.class);
            intent.putExtra("title", "List Downline");
            intent.putExtra("jenis", "");
            startActivity(intent);
         }
        });
        mainmenuImage = R.mipmap.duniadigitaliconmainmenu1594367199;
        iconwidth = iconheight = 144;
        Glide.with(getActivity()).load(mainmenuImage).override(iconwidth, iconheight).into((ImageView) view.findViewById(R.id.icon58348));
        (view.findViewById(R.id.menu58348)).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            SharedPreferences app_preferences =
                    PreferenceManager.getDefaultSharedPreferences(getActivity());
            // App lock applies only when the flag is on and a non-empty password is stored; with
            // the flag on but no password saved, the settings screen opens directly.
            Boolean gunakanapplock = app_preferences.getBoolean("gunakanapplock", false);
            String passwordfromsetting = app_preferences.getString("setpassword", null);
            if (gunakanapplock && passwordfromsetting != null && !passwordfromsetting.isEmpty()) {
                // The settings screen is opened from inside the dialog once the entered password
                // matches.
                showPasswordDialog();
            } else {
                Intent intent = new Intent(getActivity(), SettingsActivity.class);
                startActivity(intent);
            }
         }
        });
        mainmenuImage = R.mipmap.duniadigitaliconmainmenu1594367231;
        iconwidth = iconheight = 144;
        Glide.with(getActivity()).load(mainmenuImage).override(iconwidth, iconheight).into((ImageView) view.findViewById(R.id.icon58350));
        (view.findViewById(R.id.menu58350)).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            Intent intent = new Intent(getActivity(), ListPengirim.class);
            intent.putExtra("title", "List Paralel");
            intent.putExtra("jenis", "");
            startActivity(intent);
         }
        });
        mainmenuImage = R.mipmap.duniadigitaliconmainmenu1594367267;
        iconwidth = iconheight = 144;
        Glide.with(getActivity()).load(mainmenuImage).override(iconwidth, iconheight).into((ImageView) view.findViewById(R.id.icon58351));
        (view.findViewById(R.id.menu58351)).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            Intent intent = new Intent(getActivity(), TransaksiDownlineActivity.class);
            intent.putExtra("title", "Jml Trx Downline");
            intent.putExtra("jenis", "");
            startActivity(intent);
         }
        });
        mainmenuImage = R.mipmap.duniadigitaliconmainmenu1594367287;
        iconwidth = iconheight = 144;
        Glide.with(getActivity()).load(mainmenuImage).override(iconwidth, iconheight).into((ImageView) view.findViewById(R.id.icon58349));
        (view.findViewById(R.id.menu58349)).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            Intent intent = new Intent(getActivity(), CsoActivity.class);
            intent.putExtra("title", "Hubungi CS");
            intent.putExtra("jenis", "");
            startActivity(intent);
         }
        });
        mainmenuImage = R.mipmap.duniadigitaliconmainmenu1594367725;
        iconwidth = iconheight = 144;
        Glide.with(getActivity()).load(mainmenuImage).override(iconwidth, iconheight).into((ImageView) view.findViewById(R.id.icon63154));
        (view.findViewById(R.id.menu63154)).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // ACTION_VIEW on an https link lets the system pick whichever installed app handles
            // that address, such as a browser or a chat app.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=620000000001"));
            startActivity(intent);
         }
        });
        mainmenuImage = R.mipmap.duniadigitaliconmainmenu1594367716;
        iconwidth = iconheight = 144;
        Glide.with(getActivity()).load(mainmenuImage).override(iconwidth, iconheight).into((ImageView) view.findViewById(R.id.icon58345));
        (view.findViewById(R.id.menu58345)).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            Intent intent = new Intent(getActivity(), HistoryInboxActivity.class);
            intent.putExtra("title", "Transaksi Chat Aplikasi");
            intent.putExtra("jenis", "");
            startActivity(intent);
         }
        });
        mainmenuImage = R.mipmap.duniadigitaliconmainmenu1594367681;
        iconwidth = iconheight = 144;
        Glide.with(getActivity()).load(mainmenuImage).override(iconwidth, iconheight).into((ImageView) view.findViewById(R.id.icon68593));
        (view.findViewById(R.id.menu68593)).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=620000000002"));
            startActivity(intent);
         }
        });

        // Slider
        SliderTask sliderTask = new SliderTask();
        // The task ignores its arguments, so an empty array is passed only to satisfy execute.
        String[] sliderParams = new String[0];
        sliderTask.execute(sliderParams);

        // Found here so that onResume, which runs after this method, has a view to write into.
        flashNewsView = (TextView) view.findViewById(R.id.flashnews2);
        userSession = AppHelper.getInstance(getActivity());
        userData = userSession.getUserDetails();
        // Same placeholder substitution as onResume, so the text is already shown before the first
        // resume.
        if (userData.get("flashnews") != null) {
            String flashnews = userData.get("flashnews").toString();
            //Replace constant dengan data yang memang harus muncul
            flashnews = flashnews.replace("[idmember]", userData.get("idmem").toString());
            flashnews = flashnews.replace("[saldo]", userData.get("saldo").toString());
            flashnews = flashnews.replace("[komisi]", userData.get("komisi").toString());
            flashnews = flashnews.replace("[poin]", userData.get("poin").toString());
            if (userData.get("nama") != null) {
                flashnews = flashnews.replace("[nama]", userData.get("nama").toString());
            }
            flashNewsView.setText(flashnews);
            flashNewsView.setSelected(true);
        }
    }

    @Override
    public void onClick(View v) {

    }

    // Get argument
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "home" value written by newInstance is read here but not used further in this
        // method.
        int menu = getArguments().getInt("home");

        // Slider
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        //for getting screen resolution in Pixel
        Point size = new Point();
        // Worked sizes: a 1080-pixel-wide screen gives 1080 by 540 on a high-end device, and 540
        // by 270 otherwise, so weaker devices decode images at a quarter of the pixel count.
        display.getSize(size);
        sliderWidth = size.x;
        if (isHighEndDevice()) {
            sliderHeight = sliderWidth / 2;
        } else {
            sliderHeight = sliderWidth / 4;
            sliderWidth = sliderWidth / 2;
        }

        userSession = AppHelper.getInstance(getActivity());
        userData = userSession.getUserDetails();
    }
    /**
     * Slider image size in pixels, set once in onCreate and applied to every carousel image load.
     */
    int sliderWidth, sliderHeight;
    ImageListener sliderImageListener = new ImageListener() {
        @Override
        public void setImageForPosition(int position, ImageView imageView) {
            // Builds the URL from the server base, the fixed "images/slider/" path and the file
            // name stored for this page, e.g. name "promo.jpg" gives serverUrl +
            // "images/slider/promo.jpg".
            String imageUrl = settings.serverUrl + "images/slider/" + imageNames.get(position);
            // FIT_XY stretches the image to fill the view exactly, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            RequestBuilder<Drawable> glideImage = Glide.with(getActivity()).load(imageUrl);
            BaseRequestOptions<RequestOptions> glideOptions = new RequestOptions();
            // Glide downsamples to sliderWidth by sliderHeight, which keeps memory use lower on
            // devices where onCreate halved the size.
            glideImage.apply(glideOptions.override(sliderWidth, sliderHeight)).into(imageView);
        }
    };

    /**
     * Counts as high-end only when the system does not flag the device as low-RAM and the per-app
     * heap class is at least 128 MB, e.g. 192 gives true and 96 gives false.
     */
    boolean isHighEndDevice() {
        ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        boolean isLow = false;
        // isLowRamDevice exists from KitKat on; on older versions isLow stays false and only the
        // memory class decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            isLow = activityManager.isLowRamDevice();
        }
        return (!isLow && activityManager.getMemoryClass() >= 128);
    }

    /**
     * Shows a modal password prompt guarding the settings screen; a match opens SettingsActivity,
     * and a mismatch offers either a retry or leaving the app.
     */
    public void showPasswordDialog() {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(getActivity());
        View mView = layoutInflaterAndroid.inflate(R.layout.applockpassword, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(getActivity());
        alertDialogBuilderUserInput.setView(mView);
        final EditText password = (EditText) mView.findViewById(R.id.password);
        // Not cancelable, so back or an outside tap cannot dismiss it; the user must choose one of
        // the two buttons.
        alertDialogBuilderUserInput
                .setCancelable(false)
                .setNegativeButton(getActivity().getString(R.string.masuk),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {
                                SharedPreferences app_preferences =
                                        PreferenceManager.getDefaultSharedPreferences(getActivity());
                                String enteredPassword = password.getText().toString();
                                String passwordfromsetting = app_preferences.getString("setpassword", null);
                                // The stored password is read again at click time and compared
                                // exactly, case included; a missing or empty stored value never
                                // opens settings.
                                if (passwordfromsetting != null && !passwordfromsetting.isEmpty() && enteredPassword.equals(passwordfromsetting)) {
                                    dialogBox.dismiss();
                                    Intent intent = new Intent(getActivity(), SettingsActivity.class);
                                    startActivity(intent);
                                } else {
                                    // On a mismatch a second dialog offers leaving the app or, via
                                    // R.string.ulangi, a new attempt.
                                    String errorMessage = getActivity().getString(R.string.passwordsalah);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                    builder.setTitle("Error");
                                    builder.setMessage(errorMessage);
                                    builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // makeRestartActivityTask relaunches MainActivity as
                                            // the root of a cleared task, and the "keluar" extra
                                            // is passed for MainActivity to act on.
                                            Intent mStartActivity = new Intent(getActivity(), MainActivity.class);
                                            Intent mainActivity = Intent.makeRestartActivityTask(mStartActivity.getComponent());
                                            mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            mainActivity.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                            mainActivity.putExtra("keluar", true);
                                            startActivity(mainActivity);
                                        }
                                    });
                                    builder.setNegativeButton(getActivity().getString(R.string.ulangi), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Each retry builds and shows a brand-new prompt by
                                            // calling this method again, so the entered text
                                            // starts empty.
                                            showPasswordDialog();
                                        }
                                    });
                                    builder.create().show();
                                }
                            }
                        })
                .setPositiveButton("Cancel",
                        new DialogInterface.OnClickListener() {

                            // Leaving takes the same path as the error dialog's Cancel: restart
                            // MainActivity as a fresh task carrying "keluar" set to true.
                            public void onClick(DialogInterface dialogBox, int id) {
                                dialogBox.dismiss();
                                Intent mStartActivity = new Intent(getActivity(), MainActivity.class);
                                Intent mainActivity = Intent.makeRestartActivityTask(mStartActivity.getComponent());
                                mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                mainActivity.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                mainActivity.putExtra("keluar", true);
                                startActivity(mainActivity);
                            }
                        });

        AlertDialog alertDialog = alertDialogBuilderUserInput.create();
        alertDialog.show();

    }

    // Ambil carousel view
    private class SliderTask extends AsyncTask<String, String, JSONObject> {
        /**
         * Array of slide objects from the reply; each element must have "gambar", "jenis" and
         * "linkweb" strings.
         */
        JSONArray slides;
        String memberId;
        private ResponseDecoder responseDecoder = new ResponseDecoder();
        /**
         * Runs on the main thread before doInBackground, so memberId is ready when the background
         * request is built.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            userSession = AppHelper.getInstance(getActivity());
            userData = userSession.getUserDetails();
            // A missing "idmem" entry throws NullPointerException here, before the request is ever
            // sent.
            memberId = userData.get("idmem").toString();
            String kunci = userData.get("kunci").toString();
        }
        /**
         * Runs off the main thread and returns the server reply; cell data defaults to 0 and empty
         * strings and is filled only when every permission and network condition below holds.
         */
        protected JSONObject doInBackground(String... args) {
            JSONParser jParser = new JSONParser(getActivity());
            SharedPreferences app_preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            String regId = app_preferences.getString("regID", null);
            TelephonyManager tmanager = null;
            int cellid = 0;
            int lac = 0;
            String mcc = "";
            String mnc = "";
            int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
            int permissionCheck2 = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
            int permissionCheck3 = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);
            // Cell data is read only when coarse location, fine location and phone state are all
            // granted; if any is missing the zero defaults are sent.
            if (permissionCheck == PackageManager.PERMISSION_GRANTED && permissionCheck2 == PackageManager.PERMISSION_GRANTED && permissionCheck3 == PackageManager.PERMISSION_GRANTED) {
                tmanager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                // Only GSM phones with a non-empty network operator string are queried; the cast
                // to GsmCellLocation below depends on that GSM check.
                if (tmanager.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
                    String networkOperator = tmanager.getNetworkOperator();
                    if (networkOperator != null && !networkOperator.equals("")) {
                        GsmCellLocation loc = (GsmCellLocation) tmanager.getCellLocation();
                        if (loc != null) {
                            cellid = loc.getCid();
                            // Masking keeps only the low 16 bits, so an unknown LAC reported as -1
                            // is sent as 65535.
                            lac = loc.getLac() & 0xffff;

                            // The operator string is the mobile country code followed by the
                            // network code, e.g. "51010" gives mcc "510" and mnc "10"; shorter
                            // strings leave both empty.
                            if (networkOperator.length() >= 3) {
                                mcc = networkOperator.substring(0, 3);
                                mnc = networkOperator.substring(3);
                            }
                        }
                    }
                }
            }

            String cellstrid = Integer.toString(cellid);
            String lacstrid = Integer.toString(lac);
            // Sends the member id, registration id, the "sldr" request type, four empty fields and
            // the cell values; a null return falls into the error branch of onPostExecute.
            JSONObject json = jParser.requestData(memberId, regId, "sldr", "", "", "", "", cellstrid, lacstrid, mcc, mnc);
            return json;
        }

        /**
         * Runs on the main thread with the reply; one try block covers both the error dialogs and
         * the carousel setup, so any JSON error stops whatever step it hit.
         */
        protected void onPostExecute(JSONObject json) {
            try {
                // The error branch is taken when the reply is null, lacks "0001", or carries a
                // non-null "0102"; otherwise the reply is treated as slide data.
                if (json == null || json.isNull("0001") || !json.isNull("0102")) {
                    // First error form needs "0101", "0102" and "0103": each is decoded with an
                    // empty second argument and used as title, message and button text.
                    if (json != null && !json.isNull("0101") && !json.isNull("0102") && !json.isNull("0103")) {

                        String errorTitle = new String(responseDecoder.decode(json.getString("0101"), ""));
                        String errorMessage = new String(responseDecoder.decode(json.getString("0102"), ""));
                        String errorDismissText = new String(responseDecoder.decode(json.getString("0103"), ""));

                        AlertDialog.Builder builder;
                        builder = new AlertDialog.Builder(getActivity())
                                .setTitle(errorTitle)
                                .setMessage(errorMessage)
                                .setPositiveButton(errorDismissText, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        // The button opens this app's store page, using the market
                                        // scheme first and the https store address only when no
                                        // activity handles the market link.
                                        String packageName = getActivity().getPackageName();
                                        try {
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                                            startActivity(intent);
                                        } catch (android.content.ActivityNotFoundException anfe) {
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                                            startActivity(intent);
                                        }
                                    }
                                });

                        builder.show();
                    } else if (json != null && !json.isNull("0001") && !json.isNull("0101") && !json.isNull("0102")) {
                        if (json.getString("0001").equals("04")) {

                            String errorTitle = new String(responseDecoder.decode(json.getString("0101"), ""));
                            String errorMessage = new String(responseDecoder.decode(json.getString("0102"), ""));

                            AlertDialog.Builder builder;
                            builder = new AlertDialog.Builder(getActivity())
                                    .setTitle(errorTitle)
                                    .setMessage(errorMessage)
                                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                            // OK returns to MainActivity with the "logout" extra
                                            // set to true.
                                            Intent intent = new Intent(getActivity(), MainActivity.class);
                                            intent.putExtra("logout", true);
                                            startActivity(intent);
                                        }
                                    });

                            builder.show();
                        }
                    }
                } else {

                    // "0101" is read first as a string and passed to isValidKey; when that passes,
                    // the same key is read again as the slide array.
                    String slideData = json.getString("0101");
                    JSONParser jParser = new JSONParser(getActivity());
                    if (jParser.isValidKey(slideData)) {
                        int slideCountResult = json.getInt("1001");
                        // A count of zero or less leaves the previous lists and carousel
                        // untouched.
                        if (slideCountResult > 0) {
                            slideCount = json.getInt("1001");
                            // Fresh lists replace the old ones rather than clearing them.
                            imageNames = new ArrayList();
                            linkTypes = new ArrayList();
                            linkUrls = new ArrayList();
                            slides = json.getJSONArray("0101");
                            int index;
                            int slideTotal = slides.length();
                            if (slideTotal > 0) {
                                // A slide missing any of the three keys throws JSONException,
                                // caught below, leaving the lists part-filled and the carousel not
                                // bound.
                                for (index = 0; index < slides.length(); index++) {
                                    JSONObject slide = slides.getJSONObject(index);
                                    imageNames.add(slide.getString("gambar"));
                                    linkTypes.add(slide.getString("jenis"));
                                    linkUrls.add(slide.getString("linkweb"));
                                }
                            }
                            // Looks the carousel up in the activity's view tree; if it is not
                            // found, the data stays in the lists but nothing is shown.
                            carouselView = (CarouselView) getActivity().findViewById(R.id.carouselView2);
                            if (carouselView != null) {
                                carouselView.setImageListener(sliderImageListener);
                                // The page count is set after the listener, and it comes from the
                                // list size, not from the "1001" count.
                                carouselView.setPageCount(imageNames.size());
                                carouselView.setImageClickListener(new ImageClickListener() {
                                    @Override
                                    public void onClick(int position) {
                                        // Link type "1" does nothing on tap, "2" opens linkweb
                                        // with ACTION_VIEW in an outside app, "3" opens it inside
                                        // WebViewActivity as the "target" extra, and any other
                                        // value is ignored.
                                        if (linkTypes.get(position).toString().equals("1")) {
                                        } else if (linkTypes.get(position).toString().equals("2")) {
                                            String urlWeb = linkUrls.get(position).toString();
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse(urlWeb));
                                            startActivity(intent);
                                        } else if (linkTypes.get(position).toString().equals("3")) {
                                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                            intent.putExtra("target", linkUrls.get(position).toString());
                                            startActivity(intent);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // Parse errors are only logged; the user sees no dialog and the carousel keeps
                // whatever it showed before.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
