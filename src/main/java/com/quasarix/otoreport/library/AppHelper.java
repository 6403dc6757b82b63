package com.quasarix.otoreport.library;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The logged-in member's session, kept in the SharedPreferences file "session" under the keys
 * idmem, nama, saldo, komisi, poin, flashnews and kunci. The login that writes it is not part of
 * this code.
 */
public class AppHelper {

	public static final String PREF_NAME = "session";

	private static AppHelper instance;

	private Context context;
	private SharedPreferences pref;

	private AppHelper(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * The one instance of the application that the context belongs to.
	 */
	public static synchronized AppHelper getInstance(Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) instance = new AppHelper(context);
		return instance;
	}

	/**
	 * Opens the session store.
	 */
	public void initialize() {
		if (pref == null) pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Every stored entry, read afresh on each call.
	 */
	public HashMap<String, String> getUserDetails() {
		initialize();
		HashMap<String, String> user = new HashMap<String, String>();
		for (Map.Entry<String, ?> entry : pref.getAll().entrySet()) {
			user.put(entry.getKey(), String.valueOf(entry.getValue()));
		}
		return user;
	}

	/**
	 * Forgets the member: the session store is emptied.
	 */
	public void logoutUser() {
		initialize();
		pref.edit().clear().commit();
	}
}
