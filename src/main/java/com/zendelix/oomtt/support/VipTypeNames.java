package com.zendelix.oomtt.support;

public class VipTypeNames {

    /**
     * The code the server stores for each VIP plan name.
     */
    public static String getVipCode(String productName) {
        // Names must match exactly. An unknown name gives "0", and a null name throws.
        switch (productName) {
            case "永久会员":
                return "1";
            case "年度会员":
                return "2";
            case "月度会员":
                return "3";
            default:
                return "0";
        }
    }
}
