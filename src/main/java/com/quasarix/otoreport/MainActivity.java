package com.quasarix.otoreport;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quasarix.otoreport.library.AppHelper;
import com.otoreport.duniadigital.R;

/**
 * The launcher: the home, menu and history tabs in a pager. Started again by the tabs with
 * "keluar" (the app lock was failed or cancelled) it ends the app, and with "logout" (the server
 * no longer knows the member) it clears the session and ends the app.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean logout = getIntent().getBooleanExtra("logout", false);
        if (logout) {
            AppHelper.getInstance(this).logoutUser();
        }
        if (logout || getIntent().getBooleanExtra("keluar", false)) {
            finishAffinity();
            return;
        }
        setContentView(R.layout.activity_main);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new TabsAdapter(getSupportFragmentManager()));
    }

    private class TabsAdapter extends FragmentPagerAdapter {

        TabsAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) return HomeFragment.newInstance(position + 1);
            if (position == 1) return MenuFragment.newInstance(position + 1);
            return MainMenuFragment.newInstance(position + 1);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getResources().getStringArray(R.array.tabs)[position];
        }
    }
}
