/*
 * Picks Chinese volume units and shortens amounts to 万 or 亿 with at most two decimals.
 */
package com.garletix.wuyue.utils;

import java.text.DecimalFormat;

public class MyUtils {

	/** 成交量单位，与 R.string.wan_unit / yi_unit 一致 */
	public static String getVolUnit(float num) {
		// No absolute value is taken here, so negative volumes always get 手.
		if (num >= 100000000) {
			return "亿手";
		} else if (num >= 10000) {
			return "万手";
		}
		return "手";
	}

	public static String getVolUnitByInt(int num) {
		return getVolUnitByDouble(num);
	}

	/** 金额以万、亿为单位 */
	public static String getVolUnitByDouble(double num) {
		// Trailing zeros are dropped: 20000 gives "2万" and 123456 gives "12.35万".
		DecimalFormat format = new DecimalFormat("#0.##");
		if (Math.abs(num) >= 100000000) {
			return format.format(num / 100000000) + "亿";
		} else if (Math.abs(num) >= 10000) {
			return format.format(num / 10000) + "万";
		}
		return format.format(num);
	}
}
