/*
 * Stand-in for GridPasswordView 0.3 (com.jungly), which no registry here serves: a 6-digit password input.
 */
package com.jungly.gridpasswordview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;

public class GridPasswordView extends EditText {
    /**
     * Fixed at 6, whereas the library reads the length from XML attributes.
     */
    private static final int LENGTH = 6;

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setPasswordVisibility(false);
    }

    public void setPasswordVisibility(boolean visible) {
        setTransformationMethod(visible ? null : PasswordTransformationMethod.getInstance());
    }

    public String getPassWord() {
        return getText().toString();
    }

    public void clearPassword() {
        setText("");
    }
}
