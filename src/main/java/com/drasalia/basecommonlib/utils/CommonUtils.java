/*
 * Lenient conversions from strings to int, long, double and boolean that fall back to the caller's
 * default on null, blank or unparseable input. Also converts between Bitmap and PNG byte arrays,
 * and builds short digit passwords.
 */
package com.drasalia.basecommonlib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Random;

public class CommonUtils {
	public static int getStringToInt(String number, int defaultnumber) {
		// Blank means empty after trim, so a string of spaces also yields the default.
		if (number == null || "".equals(number.trim())) {
			return defaultnumber;
		}
		try {
			return Integer.valueOf(number);
		} catch (NumberFormatException e1) {
			// A decimal such as "12.7" fails the integer parse and lands here, where it is read as
			// a double and truncated toward zero to 12.
			try {
				return Double.valueOf(number).intValue();
			} catch (NumberFormatException e) {
				return defaultnumber;
			}

		}
	}

	public static long getStringToLong(String number, long defaultnumber) {
		if (number == null || "".equals(number.trim())) {
			return defaultnumber;
		}
		try {
			return Long.valueOf(number);
		} catch (NumberFormatException e1) {
			try {
				return Double.valueOf(number).intValue();
			} catch (NumberFormatException e) {
				return defaultnumber;
			}
		}
	}

	public static double getStringToDouble(String number, double defaultnumber) {
		if (number == null || "".equals(number.trim())) {
			return defaultnumber;
		}
		try {
			return Double.valueOf(number);
		} catch (NumberFormatException e) {
			return defaultnumber;
		}
	}

	public static boolean getStringToBoolean(String bool_str, boolean defaultNum) {
		if (bool_str == null || "".equals(bool_str.trim())) {
			return defaultNum;
		}
		try {
			return Boolean.valueOf(bool_str);
		} catch (NumberFormatException e) {
			return defaultNum;
		}
	}

	public static byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		// PNG is lossless, so the quality argument 100 has no effect on the output.
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);  
		return baos.toByteArray();  
	}

	// byte转成BitMap
	public static Bitmap Bytes2Bitmap(byte[] b) {
		// An empty array gives null without a decode attempt, while a null array throws
		// NullPointerException on the length check.
		if (b.length != 0) {
			return BitmapFactory.decodeByteArray(b, 0, b.length);
		} else {
			return null;
		}
	}

	public static String getRandomPassword() {
		// The result is "bm" followed by six digits, each 0 to 9 from SecureRandom, for eight
		// characters in all, for example "bm047215".
		StringBuffer sb = new StringBuffer("bm");
		Random rand = new SecureRandom();
		for (int i = 0; i < 6; i++) {
			sb.append(rand.nextInt(10));
		}
		return sb.toString();
	}

}
