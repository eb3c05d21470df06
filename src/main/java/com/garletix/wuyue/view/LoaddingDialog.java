/*
 * A loading dialog with the given theme that outside touches do not close.
 */
package com.garletix.wuyue.view;

import android.app.Dialog;
import android.content.Context;

import com.garletix.wuyue.R;

/** 网络请求时的加载框 */
public class LoaddingDialog extends Dialog {

    public LoaddingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_loadding);
        setCanceledOnTouchOutside(false);
    }
}
