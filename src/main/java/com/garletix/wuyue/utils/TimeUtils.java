/*
 * Current device time as a "yyyy-MM-dd HH:mm:ss" string.
 */
package com.garletix.wuyue.utils;

import java.util.Date;

public class TimeUtils {

	public static String getNowTime() {
		return DateUtils.getDate("yyyy-MM-dd HH:mm:ss", new Date());
	}
}
