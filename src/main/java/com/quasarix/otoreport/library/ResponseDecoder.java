package com.quasarix.otoreport.library;

import android.util.Base64;

/**
 * Decodes the dialog texts of a server reply, which the server sends as Base64 of their UTF-8
 * bytes.
 */
public class ResponseDecoder {

	/**
	 * The bytes of an encoded text. The protocol's encoding takes no key, so key is unused.
	 */
	public byte[] decode(String text, String key) {
		return Base64.decode(text, Base64.DEFAULT);
	}
}
