/*
 * Wraps Android's Base64 codec: encoding emits one unbroken line, and decoding turns the
 * platform's IllegalArgumentException on bad input into an IOException that carries its message.
 */
package com.Galvanix;

import java.io.IOException;

/**
 * Kullanici ayarlarinin (_KULLANICIBIL) saklandigi Base64 kodlamasi.
 */
public class Base64 {

	public static String encodeBytes(byte[] kaynak) {
		return android.util.Base64.encodeToString(kaynak, android.util.Base64.NO_WRAP);
	}

	public static byte[] decode(String kaynak) throws IOException {
		try
		{
			return android.util.Base64.decode(kaynak, android.util.Base64.DEFAULT);
		}
		catch (IllegalArgumentException e) {
			throw new IOException(e.getMessage());
		}
	}
}
