package com.zendelix.oomtt.loginAndVip.wechatpay;

/**
 * WeChat's answer to the access-token request.
 */
public class WechatLoginModel {
    /**
     * Field names match the keys of WeChat's JSON answer, which is why they keep the underscore.
     */
    public String openid;
    public String access_token;
}
