/*
 * Pins the behaviour of CheckUtils with JUnit 4: which strings pass as mobile phone numbers, how
 * ID numbers are accepted by length and final character, and how numbers are turned into text with
 * half-up rounding and 万 or 亿 units.
 */
package com.garletix.wuyue.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CheckUtilsTest {

    @Test
    public void checkPhoneTakesElevenDigitMobileNumbersOnly() {
        assertTrue(CheckUtils.checkPhone("13812345678"));
        // A leading 1 is not enough, since 128… fails while 138… passes; lengths 10 and 12 both
        // fail, a letter fails, and null must give false rather than throw.
        assertFalse(CheckUtils.checkPhone("12812345678"));
        assertFalse(CheckUtils.checkPhone("1381234567"));
        assertFalse(CheckUtils.checkPhone("138123456789"));
        assertFalse(CheckUtils.checkPhone("1381234567a"));
        assertFalse(CheckUtils.checkPhone(null));
    }

    @Test
    public void checkIdNumberChecksTheLastDigitOfEighteen() {
        // For eighteen characters the check character may be X in either case, and changing the
        // last character to 1 must fail, so it is verified against the other seventeen.
        assertTrue(CheckUtils.checkIdNumber("11010519491231002X"));
        assertTrue(CheckUtils.checkIdNumber("11010519491231002x"));
        assertTrue(CheckUtils.checkIdNumber("440524188001010014"));
        assertFalse(CheckUtils.checkIdNumber("110105194912310021"));
        // Fifteen digits pass with no check character, while fourteen digits and the empty string
        // fail.
        assertTrue(CheckUtils.checkIdNumber("110105491231002"));
        assertFalse(CheckUtils.checkIdNumber("11010549123100"));
        assertFalse(CheckUtils.checkIdNumber(""));
    }

    @Test
    public void intChange2StrRoundsHalfUpAndNamesLargeUnits() {
        // The two-argument form rounds 2.345 half up to 2.35 and pads 3 to exactly "3.00".
        assertEquals("2.35", CheckUtils.intChange2Str(2.345, 2));
        assertEquals("3.00", CheckUtils.intChange2Str(3, 2));
        // The one-argument form keeps values below 10000 as plain integers, and divides larger
        // ones: 12000 / 10^4 gives "1.20万" and 250000000 / 10^8 gives "2.50亿", always with two
        // decimals.
        assertEquals("9999", CheckUtils.intChange2Str(9999));
        assertEquals("1.20万", CheckUtils.intChange2Str(12000));
        assertEquals("2.50亿", CheckUtils.intChange2Str(250000000));
    }
}
