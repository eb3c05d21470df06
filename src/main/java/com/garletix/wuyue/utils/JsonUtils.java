/*
 * Parses JSON into an instance of the given class with one shared Gson.
 */
package com.garletix.wuyue.utils;

import com.google.gson.Gson;

public class JsonUtils {
	private static final Gson GSON = new Gson();

	public static <T> T getObject(String json, Class<T> cls) {
		return GSON.fromJson(json, cls);
	}
}
