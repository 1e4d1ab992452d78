/*
 * Holds one VIP plan from the server's price list: its name, current price and original price, all
 * as strings and exposed only through getters.
 */
package com.zendelix.oomtt.loginAndVip.model;

/**
 * One VIP plan; prices are whole yuan.
 */
public class VipGoodsModel {
    private String productName;
    private String productPrice;
    private String productOriginalPrice;

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductOriginalPrice() {
        return productOriginalPrice;
    }
}
