package com.zendelix.oomtt.loginAndVip.wechatpay;

/**
 * The payment result: code 0 is paid, anything else failed with msg.
 */
public interface OnRequestListener {
    /**
     * Only 0 counts as paid. Any other code is a failure, with msg to show.
     */
    void onCallback(int code, String msg);
}
