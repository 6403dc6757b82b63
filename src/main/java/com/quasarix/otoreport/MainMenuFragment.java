/*
 * Builds a menu screen of four tappable rows, each showing an icon loaded through Glide and
 * opening a history activity with "title" and "jenis" extras when tapped. newInstance stores an
 * int under "home" in the argument bundle and onCreate reads it back, so the fragment must be
 * built through newInstance or given that argument, or getArguments() returns null there. onCreate
 * also measures the display width into itemWidth, halving it when hasEnoughMemory reports false,
 * and initializes the shared AppHelper. onCreateView inflates the layout, and onViewCreated then
 * binds the rows, so every findViewById call runs on views that already exist.
 */
package com.quasarix.otoreport;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.quasarix.otoreport.library.AppHelper;
import com.quasarix.otoreport.library.setting;
import com.otoreport.duniadigital.R;

import com.bumptech.glide.Glide;

public class MainMenuFragment extends Fragment implements View.OnClickListener{

    /**
     * Screen width in pixels from onCreate, halved on low-memory devices; for example 1080 becomes
     * 540.
     */
    int itemWidth;
    AppHelper helper;

    /**
     * Fragment needs a public no-argument constructor so the system can recreate it; arguments are
     * passed through newInstance instead.
     */
    public MainMenuFragment() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Returns a new instance of this fragment with the given
     * "home" argument.
     */
    public static MainMenuFragment newInstance(int sectionNumber) {
        MainMenuFragment fragment = new MainMenuFragment();
        Bundle args = new Bundle();
        // The key "home" must match the one read back in onCreate.
        args.putInt("home", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tab3, container, false);

        return rootView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setting settings = new setting(getActivity());
        ImageView icon58357 = (ImageView) view.findViewById(R.id.icon58357);
        // override(500,200) makes Glide decode the icon at 500x200 pixels rather than at the
        // ImageView's measured size; the other three icons use the same size.
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594367742).override(500,200).into(icon58357);
        LinearLayout menu58357 = (LinearLayout) view.findViewById(R.id.menu58357);
        menu58357.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // This row opens HistoryTrxActivity with empty extras, while the other three open
                // HistoryMutasiActivity and differ only in the "jenis" value.
                Intent intent = new Intent(getActivity(), HistoryTrxActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("jenis", "");
                startActivity(intent);
            }
        });
        ImageView icon58358 = (ImageView) view.findViewById(R.id.icon58358);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594367751).override(500,200).into(icon58358);
        LinearLayout menu58358 = (LinearLayout) view.findViewById(R.id.menu58358);
        menu58358.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HistoryMutasiActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("jenis", "tambahsaldo");
                startActivity(intent);
            }
        });
        ImageView icon58352 = (ImageView) view.findViewById(R.id.icon58352);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594367764).override(500,200).into(icon58352);
        LinearLayout menu58352 = (LinearLayout) view.findViewById(R.id.menu58352);
        menu58352.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HistoryMutasiActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("jenis", "transfersaldo");
                startActivity(intent);
            }
        });
        ImageView icon58353 = (ImageView) view.findViewById(R.id.icon58353);
        Glide.with(getActivity()).load(R.mipmap.duniadigitaliconmainmenu1594367772).override(500,200).into(icon58353);
        LinearLayout menu58353 = (LinearLayout) view.findViewById(R.id.menu58353);
        menu58353.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HistoryMutasiActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("jenis", "tukarkomisi");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Throws NullPointerException if no arguments bundle was set; a bundle without "home"
        // yields 0.
        int homeType = getArguments().getInt("home");

        // Display.getSize fills size with the window's usable dimensions in pixels, and only the
        // width is kept.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        itemWidth = size.x;

        // halve the item width on devices with little memory
        if (!hasEnoughMemory())
        {
            itemWidth = itemWidth / 2;
        }

        // The helper comes from AppHelper.getInstance and is initialized before any later
        // lifecycle call uses it.
        helper = AppHelper.getInstance(getActivity());
        helper.initialize();
    }

    /**
     * True only when the device is not flagged low-RAM and its per-app memory class is at least
     * 128 MB; before KitKat the low-RAM flag counts as false, so only the memory class decides.
     * For example, a memory class of 96 returns false and itemWidth is halved.
     */
    boolean hasEnoughMemory() {
        ActivityManager actManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        Boolean isLowRam = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? actManager.isLowRamDevice() : false;
        return !isLowRam && actManager.getMemoryClass() >= 128;
    }
}
