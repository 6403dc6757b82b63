package com.quasarix.otoreport;

import android.app.Activity;

/**
 * A screen that the tabs open; its own code is not part of this program.
 */
public class StrukActivity extends Activity {
}
