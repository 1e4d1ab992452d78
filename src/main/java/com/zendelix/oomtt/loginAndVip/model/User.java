package com.zendelix.oomtt.loginAndVip.model;

/**
 * Stored as JSON by UserSession, so renaming a field loses its value for users already signed in.
 */
public class User {
    private String username;
    private String password;
    private String nickName;
    /**
     * 1 means VIP. UserSession.isVip compares with 1, and LoginActivity compares with 0.
     */
    private int isVip;
    private String vipType;
    private String orderNo;
    private boolean openVipFaild;

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickName() {
        return nickName;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Set when the server could not be told of a paid order, so that it can be sent again later.
     */
    public void setOpenVipFaild(boolean openVipFaild) {
        this.openVipFaild = openVipFaild;
    }
}
