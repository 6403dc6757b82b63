package com.quasarix.otoreport;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.otoreport.duniadigital.R;

/**
 * The app lock's settings, "gunakanapplock" and "setpassword", in the default shared preferences.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
    }
}
