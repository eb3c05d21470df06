/*
 * Checks for blank strings that may be null.
 */
package com.garletix.wuyue.utils;

public class StringUtil {
	
	public static boolean isBlank(String str) {
		// The literal text "null" also counts as blank, and calling equals on the literals cannot
		// throw when str is null.
		if (("").equals(str) || ("null").equals(str) || str == null) 
			return true;
		 else {
			return false;
		}
	}
	
	public static boolean isNotBlank(String str) {
		if (("").equals(str) || ("null").equals(str) || str == null) 
			return false;
		 else {
			return true;
		}
	}
}
