// Stand-in for the Alipay SDK (com.alipay.sdk.app); the payment service is not rebuilt.
// It always answers "not paid" (resultStatus 6001); only test code may set the gateway hook.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Test hook: when set, payV2 returns its answer. Null (the default) means unpaid. */
    public interface Gateway {
        Map<String, String> pay(String orderInfo);
    }

    public static Gateway gateway;

    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    /** Called off the main thread. "9000" would mean paid; this stand-in answers "6001". */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Gateway g = gateway;
        if (g != null) {
            return g.pay(orderInfo);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "支付服务不可用，未支付");
        result.put("result", "");
        return result;
    }
}
