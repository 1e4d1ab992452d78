// Stand-in for WeChat Pay (a billing service that can't be had here): every order answers unpaid.
// Only a test's own call to answerForTest changes the answer.
package com.zendelix.oomtt.loginAndVip.wechatpay;

import android.app.Activity;

public class WechatPayTools {
    private static int answerCode = -1;
    private static String answerMsg = "支付失败：未连接微信支付";

    public static void answerForTest(int code, String msg) {
        answerCode = code;
        answerMsg = msg;
    }

    public static void wechatPayUnifyOrder(Activity activity, String appId, String mchId, String apiKey,
                                           WechatModel model, OnRequestListener listener) {
        listener.onCallback(answerCode, answerMsg);
    }
}
