package com.zendelix.oomtt.loginAndVip.model;

/**
 * The account server's answer: a code (200 is success), a message and the user.
 */
public class ApiModel {
    /**
     * Read from the server's JSON by field name, so the names follow its keys; there are no
     * setters.
     */
    private int code;
    private String msg;
    private User obj;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public User getObj() {
        return obj;
    }
}
