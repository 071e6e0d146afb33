/*
 * Stand-in for the Alipay SDK's PayTask (billing): there is no Alipay here, so every payment answers
 * as not paid (resultStatus 6001, cancelled). Only a test may set another answer, with answerWith.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public static void answerWith(String status) {
        resultStatus = status;
    }

    /**
     * Ignores orderInfo and showLoading; Alipay's payV2 sends the order and blocks until the user
     * finishes paying.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "9000".equals(resultStatus) ? "" : "用户取消");
        return result;
    }
}
