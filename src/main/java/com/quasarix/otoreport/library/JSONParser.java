package com.quasarix.otoreport.library;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends one request to the reseller's server and hands back its JSON reply. The request is an
 * HTTP POST to setting's serverUrl of the form fields idmem, regid, cmd, p1 to p4, cellid, lac,
 * mcc, mnc and versi (the app's version code).
 */
public class JSONParser {

	private Context context;

	public JSONParser(Context context) {
		this.context = context;
	}

	/**
	 * The server's reply, or null when the request fails.
	 */
	public JSONObject requestData(String idmem, String regId, String command, String p1, String p2,
			String p3, String p4, String cellId, String lac, String mcc, String mnc) {
		try {
			String[] fields = {"idmem", idmem, "regid", regId, "cmd", command, "p1", p1, "p2", p2,
					"p3", p3, "p4", p4, "cellid", cellId, "lac", lac, "mcc", mcc, "mnc", mnc,
					"versi", Integer.toString(versionCode())};
			StringBuilder body = new StringBuilder();
			for (int i = 0; i < fields.length; i += 2) {
				if (i > 0) body.append('&');
				body.append(fields[i]).append('=')
						.append(URLEncoder.encode(fields[i + 1] == null ? "" : fields[i + 1], "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(new setting(context).serverUrl).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1; ) reply.write(buffer, 0, n);
			in.close();
			return new JSONObject(reply.toString("UTF-8"));
		} catch (Exception e) {
			Log.e("JSONParser", "request " + command + " failed", e);
			return null;
		}
	}

	/**
	 * Whether a reply's "0101" value is usable: present and not blank.
	 */
	public boolean isValidKey(String key) {
		return key != null && key.trim().length() > 0;
	}

	private int versionCode() throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
	}
}
