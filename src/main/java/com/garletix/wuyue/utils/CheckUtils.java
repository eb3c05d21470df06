/*
 * Input checks for mainland phone and ID numbers, plus decimal formatting that rounds half up and
 * shortens large values with 万 or 亿.
 */
package com.garletix.wuyue.utils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class CheckUtils {
	/**
	 * Eleven digits: a 1, then a digit from 3 to 9, then nine more.
	 */
	private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern ID_NUMBER = Pattern.compile("^\\d{15}$|^\\d{17}[\\dXx]$");
	private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	private static final String ID_CHECK_CODES = "10X98765432";

	/** 中国大陆11位手机号 */
	public static boolean checkPhone(String phone) {
		return phone != null && PHONE.matcher(phone).matches();
	}

	/** 15位或18位身份证号，18位的校验最后一位 */
	public static boolean checkIdNumber(String idNumber) {
		if (idNumber == null || !ID_NUMBER.matcher(idNumber).matches()) {
			return false;
		}
		if (idNumber.length() == 15) {
			return true;
		}
		// Each of the first 17 digits is multiplied by its weight. The sum mod 11 picks the
		// expected last character, compared case-insensitively for X.
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idNumber.charAt(i) - '0') * ID_WEIGHTS[i];
		}
		return ID_CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idNumber.charAt(17));
	}

	/** 保留scale位小数 */
	public static String intChange2Str(double number, int scale) {
		// Going through String.valueOf keeps the short decimal form, so 2.675 becomes 2.68 rather
		// than 2.67. NaN or infinity throws NumberFormatException.
		return new BigDecimal(String.valueOf(number)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	/** 大数以万、亿为单位 */
	public static String intChange2Str(double number) {
		// Example: 123456789 gives "1.23亿", 12345 gives "1.23万" and 9999 stays "9999".
		if (Math.abs(number) >= 100000000) {
			return intChange2Str(number / 100000000, 2) + "亿";
		} else if (Math.abs(number) >= 10000) {
			return intChange2Str(number / 10000, 2) + "万";
		}
		return intChange2Str(number, 0);
	}

	public static String doubleToString(double number) {
		return intChange2Str(number, 2);
	}
}
