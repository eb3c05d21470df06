/*
 * Wraps one private preferences file named "wuyue". Writes use apply, so readers see a value at
 * once while the disk write happens in the background.
 */
package com.garletix.wuyue.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedpreUtils {
	private static final String NAME = "wuyue";

	private static SharedPreferences getSp(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static void putString(Context context, String key, String value) {
		getSp(context).edit().putString(key, value).apply();
	}

	public static String getString(Context context, String key, String defValue) {
		return getSp(context).getString(key, defValue);
	}

	public static void putInt(Context context, String key, int value) {
		getSp(context).edit().putInt(key, value).apply();
	}

	/**
	 * Reading a key that was stored with another type throws ClassCastException instead of
	 * returning the default.
	 */
	public static int getInt(Context context, String key, int defValue) {
		return getSp(context).getInt(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		getSp(context).edit().putBoolean(key, value).apply();
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return getSp(context).getBoolean(key, defValue);
	}

	/**
	 * Clears every key in the file, not a single entry.
	 */
	public static void remove(Context context) {
		getSp(context).edit().clear().apply();
	}
}
