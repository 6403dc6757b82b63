package com.quasarix.otoreport.library;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.otoreport.duniadigital.R;

/**
 * The reseller server's address: the default shared preference "serverurl" where one is stored,
 * else the shipped string resource serverurl.
 */
public class setting {

	/** The server's address with no trailing slash. */
	public static String baseUrl;

	/** The server's address ending with a slash. */
	public String serverUrl;

	public setting(Context context) {
		String url = PreferenceManager.getDefaultSharedPreferences(context)
				.getString("serverurl", context.getString(R.string.serverurl));
		while (url.endsWith("/")) url = url.substring(0, url.length() - 1);
		baseUrl = url;
		serverUrl = url + "/";
	}
}
