/*
 * Stand-in for the UnionPay SDK (com.unionpay): billing can't be had here, so no payment is started
 * and none is reported.
 */
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
