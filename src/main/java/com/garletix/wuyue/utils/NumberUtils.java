/*
 * Rounds decimals half up to a fixed scale; the String overload throws NumberFormatException on
 * non-numeric text.
 */
package com.garletix.wuyue.utils;

import java.math.BigDecimal;

public class NumberUtils {

	public static Double keepTwoDecimalDigits(BigDecimal number) {
		return keepDecimalDigits(number, 2).doubleValue();
	}

	public static Double keepTwoDecimalDigits(String number) {
		return keepTwoDecimalDigits(new BigDecimal(number));
	}

	public static BigDecimal keepDecimalDigits(BigDecimal number, int scale) {
		return number.setScale(scale, BigDecimal.ROUND_HALF_UP);
	}
}
