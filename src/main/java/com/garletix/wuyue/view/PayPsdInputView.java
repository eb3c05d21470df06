/*
 * An EditText limited to six masked digits. setFilters replaces any filters set in XML, and digits
 * past the sixth are dropped.
 */
package com.garletix.wuyue.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 6位支付密码输入框
 */
public class PayPsdInputView extends EditText {
	private static final int MAX_COUNT = 6;

	public PayPsdInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COUNT)});
		setInputType(InputType.TYPE_CLASS_NUMBER);
		setTransformationMethod(PasswordTransformationMethod.getInstance());
	}

	/**
	 * Returns the raw digits, from zero to six characters.
	 */
	public String getPasswordString() {
		return getText().toString();
	}

	public void cleanPsd() {
		setText("");
	}
}
