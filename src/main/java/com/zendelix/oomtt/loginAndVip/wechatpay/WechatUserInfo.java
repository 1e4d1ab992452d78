package com.zendelix.oomtt.loginAndVip.wechatpay;

/**
 * WeChat's answer to the user-info request; errcode is set when it failed.
 */
public class WechatUserInfo {
    /**
     * Check errcode first. When it is set, openid and nickname are not to be relied on.
     */
    public String errcode;
    public String openid;
    public String nickname;
}
