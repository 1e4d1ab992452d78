package com.zendelix.oomtt.loginAndVip.model;

import java.util.List;

/**
 * The server's answer to the VIP price query.
 */
public class VipConfigModel {
    private int code;
    private String msg;
    /**
     * One VipGoodsModel per plan, held under the server's obj key.
     */
    private List<VipGoodsModel> obj;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<VipGoodsModel> getObj() {
        return obj;
    }
}
