/*
 * Holds string keys shared by other classes: two flag keys for password setup and one refresh
 * signal.
 */
package com.garletix.wuyue;

public class Constant {
	/** 是否设置过支付密码 */
	public static final String ISHAVEPAY = "isHavePay";
	/** 是否设置过登录密码 */
	public static final String ISHAVELOGINPSW = "isHaveLoginPsw";
	/** 交易页需要刷新 */
	public static final String JIAOYIFRESH = "jiaoyiFresh";
}
