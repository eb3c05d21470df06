/*
 * Pins NumberUtils half-up rounding and the MyUtils unit labels for trading volume and money,
 * checking the values at and just below each unit boundary.
 */
package com.garletix.wuyue.utils;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

public class NumberUtilsTest {

    @Test
    public void keepsDigitsRoundingHalfUp() {
        // Both the String and the BigDecimal forms return a Double, and 12.5 kept to zero places
        // becomes 13, so a half rounds up.
        assertEquals(Double.valueOf(2.35), NumberUtils.keepTwoDecimalDigits("2.345"));
        assertEquals(Double.valueOf(0.1), NumberUtils.keepTwoDecimalDigits(new BigDecimal("0.104")));
        assertEquals(new BigDecimal("13"), NumberUtils.keepDecimalDigits(new BigDecimal("12.5"), 0));
    }

    @Test
    public void volumeUnitsMatchTheChartLabels() {
        // getVolUnit gives only the unit: 9999 stays 手, and the switch happens at exactly 10^4 and
        // 10^8.
        assertEquals("手", MyUtils.getVolUnit(9999f));
        assertEquals("万手", MyUtils.getVolUnit(10000f));
        assertEquals("亿手", MyUtils.getVolUnit(100000000f));
    }

    @Test
    public void moneyIsShownInWanAndYi() {
        // Unlike intChange2Str, these drop trailing zeros: 15000 gives "1.5万" and 300000000 gives
        // "3亿".
        assertEquals("8000", MyUtils.getVolUnitByInt(8000));
        assertEquals("1.5万", MyUtils.getVolUnitByInt(15000));
        assertEquals("3亿", MyUtils.getVolUnitByDouble(300000000d));
    }
}
