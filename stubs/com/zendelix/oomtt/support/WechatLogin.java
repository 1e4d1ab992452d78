// Stand-in for WeChat sign-in, which can't be had here: there is no WeChat, so every login
// answers onFail().
package com.zendelix.oomtt.support;

import android.app.Activity;

public class WechatLogin {
    private static WechatLogin instance;
    private final Activity activity;
    private final String appId;

    public interface LoginCallback {
        void onSuccess(String code);

        void onFail();

        void onCancel();
    }

    private WechatLogin(Activity activity, String appId) {
        this.activity = activity;
        this.appId = appId;
    }

    public static void init(Activity activity, String appId) {
        instance = new WechatLogin(activity, appId);
    }

    public static WechatLogin getInstance() {
        return instance;
    }

    public void login(LoginCallback callback) {
        callback.onFail();
    }
}
