/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk): billing can't be had here, so every payment
 * answers unpaid (resultStatus "6001", not "9000"). Only a test's own call to answerPaid may change that.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean answerPaid;

    public PayTask(Activity activity) {
    }

    /** For tests only: make later payments answer paid. */
    public static void answerPaid(boolean paid) {
        answerPaid = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", answerPaid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", answerPaid ? "" : "支付未完成");
        return result;
    }
}
