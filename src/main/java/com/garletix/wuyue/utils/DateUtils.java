/*
 * Formats a date with the given pattern, using a new SimpleDateFormat on each call.
 */
package com.garletix.wuyue.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	public static String getDate(String pattern, Date date) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
