package com.zendelix.oomtt.loginAndVip.wechatpay;

/**
 * A WeChat Pay order: number, price in fen, description, package name and notify url.
 */
public class WechatModel {
    public final String orderNo;
    /**
     * A string of whole fen, e.g. "3000" for 30 yuan. VipGoodsModel prices are whole yuan and need
     * multiplying by 100.
     */
    public final String price;
    public final String body;
    public final String packageName;
    public final String notifyUrl;

    public WechatModel(String orderNo, String price, String body, String packageName, String notifyUrl) {
        this.orderNo = orderNo;
        this.price = price;
        this.body = body;
        this.packageName = packageName;
        this.notifyUrl = notifyUrl;
    }
}
