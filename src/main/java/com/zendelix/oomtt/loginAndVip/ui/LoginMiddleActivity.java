/*
 * Provides the entry screen for signing in. It has a WeChat button, links to password login and
 * registration, two policy pages and an agreement checkbox that only the WeChat path requires. The
 * WeChat path is a chain of callbacks: the SDK returns an authorization code, requestAccessToken
 * swaps it for an access token and openid, fetchWechatUserInfo loads the profile, and
 * registerWechatUser registers that openid with the app server, falling back to loginWithPassword
 * when the account already exists. Each request goes through RxLife.toMain, so results arrive on
 * the main thread and are tied to this activity. Success saves the user in UserSession and closes
 * the screen; when buyFlag is set and the user is not VIP, it also opens VipActivity.
 */
package com.zendelix.oomtt.loginAndVip.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendelix.oomtt.R;
import com.zendelix.oomtt.activty.PrivacyActivity;
import com.zendelix.oomtt.base.BaseActivity;
import com.zendelix.oomtt.loginAndVip.model.ApiModel;
import com.zendelix.oomtt.loginAndVip.model.User;
import com.zendelix.oomtt.loginAndVip.wechatpay.WechatLoginModel;
import com.zendelix.oomtt.loginAndVip.wechatpay.WechatUserInfo;
import com.zendelix.oomtt.support.Md5Util;
import com.zendelix.oomtt.support.UserSession;
import com.zendelix.oomtt.support.WechatLogin;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class LoginMiddleActivity extends BaseActivity {

    /**
     * Whether the user arrived from a purchase flow. It is read from the "isBuy" extra in
     * initViews and handed on to the login and register screens.
     */
    private boolean buyFlag = false;

    /**
     * Launches without asking for a result, unlike RegisterActivity.startRegister, which this
     * screen starts for result itself.
     */
    public static void startLoginMiddle(Context context, boolean buy) {
        Intent intent = new Intent(context, LoginMiddleActivity.class);
        intent.putExtra("isBuy", buy);
        context.startActivity(intent);
    }

    /**
     * Filled by LoginMiddleActivity_ViewBinding. The selected state of agree is the only record of
     * whether the user accepted the terms.
     */
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.agree)
    ImageView agree;

    @Override
    protected int getLayoutId() {
        return R.layout.login_middle_activity;
    }

    @Override
    protected void initViews() {
        // Defaults to false when the extra is absent, which gives the plain login flow.
        buyFlag = getIntent().getBooleanExtra("isBuy", false);
        topBar.setTitle("登录");
        // The left image button is given the id topbar_right_btn, and its only action is to close
        // this screen.
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * A single handler serves all six clickable views and tells them apart by view id.
     */
    @OnClick({R.id.wechat, R.id.login, R.id.register, R.id.userRule, R.id.privateRule, R.id.agreeLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wechat: {
                // The agreement check gates only the WeChat path; the login and register screens
                // open whether or not it is ticked.
                if (!agree.isSelected()) {
                    showInfoToast(topBar, "请阅读并勾选用户协议");
                    return;
                }
                // The SDK helper is initialised with AppId on every tap, before its shared
                // instance is used.
                WechatLogin.init(this, AppId);
                WechatLogin.getInstance().login(new WechatLogin.LoginCallback() {
                    // On success the SDK hands back a code, which starts the token exchange;
                    // requestAccessToken is also where the loading indicator first appears.
                    @Override
                    public void onSuccess(String code) {
                        // 第一步：通过code获取access_token
                        requestAccessToken(code);
                    }

                    @Override
                    public void onFail() {
                        // Fail and cancel only show a toast, because no loading indicator has been
                        // shown yet at this point.
                        Toast.makeText(context, "登录失败", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onCancel() {
                        Toast.makeText(context, "用户取消", Toast.LENGTH_LONG).show();
                    }
                });
            }
            break;
            case R.id.login: {
                // Password login and registration receive buyFlag so they can route to VipActivity
                // themselves.
                LoginActivity.startLogin(this, buyFlag);
            }
            break;
            case R.id.register: {
                // startRegister uses request code 100, which onActivityResult below checks for.
                RegisterActivity.startRegister(this, buyFlag);
            }
            break;
            case R.id.userRule: {
                // PrivacyActivity is opened with 1 for the user agreement button and with 0 for
                // the privacy policy button.
                PrivacyActivity.startPrivacy(this, 1);
            }

            break;
            case R.id.privateRule: {
                PrivacyActivity.startPrivacy(this, 0);
            }

            break;
            case R.id.agreeLayout: {
                // The flag is toggled first and the icon is then chosen from the new state, so the
                // icon and the flag stay in step.
                agree.setSelected(!agree.isSelected());
                agree.setImageResource(agree.isSelected() ? R.mipmap.login_checkbox_sel : R.mipmap.login_checkbox_nor);
            }
            break;
        }
    }

    /**
     * AppId initialises the SDK helper, and both values go into the query string built by
     * requestAccessToken.
     */
    private static final String AppId="YOUR_WECHAT_APP_ID";
    private static final String AppSecret="YOUR_WECHAT_APP_SECRET"; // TODO: 替换为实际的AppSecret

    /**
     * Exchanges the authorization code for an access token and openid. The loading indicator shown
     * here stays up until a later callback dismisses it, so each end of the chain has to call
     * dismissLoading.
     */
    private void requestAccessToken(String code) {
        showLoading("正在登录...");
        String url = String.format(
                "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
                AppId, AppSecret, code);

        // asClass parses the JSON body into WechatLoginModel, and RxLife.toMain delivers the
        // result on the main thread, bound to this activity's lifecycle.
        RxHttp.get(url)
                .asClass(WechatLoginModel.class)
                .to(RxLife.toMain(this))
                .subscribe(model -> onAccessTokenReceived(model),  e -> onAccessTokenError(e));
    }

    /**
     * Continues the chain with the openid and token, leaving the loading indicator showing.
     */
    private void onAccessTokenReceived(WechatLoginModel accessTokenResponse) {
        fetchWechatUserInfo(accessTokenResponse.openid,accessTokenResponse.access_token);
    }

    /**
     * Ends the chain when the token request fails: it hides the loading indicator and shows a
     * short retry toast.
     */
    private void onAccessTokenError(Throwable e) {
        dismissLoading();
        Toast.makeText(LoginMiddleActivity.this, "登录失败，请重试", Toast.LENGTH_SHORT).show();
    }
    /**
     * Loads the WeChat profile (openid, nickname, errcode) using the token and openid from the
     * previous step.
     */
    private void fetchWechatUserInfo(String openid, String accessToken) {
        String url = String.format(
                "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s&lang=zh_CN",
                accessToken, openid);

        RxHttp.get(url)
                .asClass(WechatUserInfo.class).to(RxLife.toMain(this))
                .subscribe((WechatUserInfo userInfo)->onUserInfoReceived(userInfo),(Throwable e)->onUserInfoError(e));
    }

    private  void onUserInfoReceived(WechatUserInfo userInfo) {
        // A reply can parse successfully yet carry an error. Any non-empty errcode counts as
        // failure, while a null or empty errcode goes on to registration.
        if (userInfo.errcode!= null && !userInfo.errcode.isEmpty()) {
            Toast.makeText(LoginMiddleActivity.this, "登录失败，请重试", Toast.LENGTH_SHORT).show();
            dismissLoading();
        } else {
            registerWechatUser(userInfo);
        }
    }
    /**
     * Handles a transport or parse failure of the profile request the same way onAccessTokenError
     * does.
     */
    private void onUserInfoError(Throwable e) {
        dismissLoading();
        Toast.makeText(LoginMiddleActivity.this, "登录失败，请重试", Toast.LENGTH_SHORT).show();
    }
    /**
     * Registers the WeChat user with the app server. The openid is the username, the MD5 of the
     * openid is the pwd, and loginType is 2 (RegisterActivity sends 1). Code 200 means a new
     * account, 1 means the account already exists, and any other code shows the server message or
     * a generic network message.
     */
    private void registerWechatUser(WechatUserInfo userInfo) {
        // The same hash is stored on the saved User, so the session holds the value the server
        // received.
        String encryptedPwd=Md5Util.md5(userInfo.openid);
        RxHttpFormParam request =  RxHttp.postForm("api/doRegister");
            request.add("appid", "YOUR_APP_ID");
            request.add("username", userInfo.openid);
            request.add("pwd", encryptedPwd);
            request.add("loginType", "2");
            request.add("nickName", userInfo.nickname);
        request.asClass(ApiModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new io.reactivex.rxjava3.observers.DefaultObserver<ApiModel>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(ApiModel model) {

                        // dismissLoading runs in the 200 branch and the other-error branch but not
                        // for code 1. In that case the indicator stays visible through the
                        // fallback login, which dismisses it itself.
                        if (model.getCode() == 200) {
                            dismissLoading();
                            Toast.makeText(LoginMiddleActivity.this, "登录成功", Toast.LENGTH_LONG).show();
                            User user = model.getObj();
                            user.setPassword(encryptedPwd);
                            UserSession.getInstance().saveUser(user);
                            // finish only schedules the close, so startActivity below still runs
                            // from this activity. VipActivity opens only in a purchase flow and
                            // only when isVip is 0.
                            finish();
                            if (buyFlag) {
                                if (user.getIsVip() == 0) {
                                    startActivity(new Intent(LoginMiddleActivity.this, VipActivity.class));
                                }
                            }
                        } else if (model.getCode() == 1) {
                            // 账号已存在，改为直接登录
                            loginWithPassword(userInfo.openid,userInfo.openid);
                        } else {
                            dismissLoading();
                            // A null or empty server message falls back to the generic network
                            // text.
                            if (TextUtils.isEmpty(model.getMsg())) {
                                showFailToast(topBar, "网络异常，请重试！");
                            } else {
                                showFailToast(topBar, model.getMsg());
                            }


                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showFailToast(topBar, "网络异常，请重试！");
                    }
                });
    }

    /**
     * Logs in an existing account. In the WeChat fallback both account and password are the
     * openid, so md5(password) here equals the pwd that registerWechatUser sent. A 200 reply is
     * handled the same way as a successful registration.
     */
    private void loginWithPassword(String account, String password) {
        String encryptedPwd=Md5Util.md5(password);
        RxHttpFormParam request =  RxHttp.postForm("api/dologin");
        request.add("appid","YOUR_APP_ID");
        request.add("username",account);
        request.add("pwd",encryptedPwd);
        request.asClass(ApiModel.class).to(RxLife.toMain(this))
                .subscribe(new io.reactivex.rxjava3.observers.DefaultObserver<ApiModel>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(ApiModel model) {
                        // Dismisses loading for every reply, including the code-1 path that left
                        // it showing.
                        dismissLoading();

                        if (model.getCode() == 200) {
                            Toast.makeText(LoginMiddleActivity.this, "登录成功", Toast.LENGTH_LONG).show();
                            User user = model.getObj();
                            user.setPassword(encryptedPwd);
                            UserSession.getInstance().saveUser(user);
                            finish();
                            if (buyFlag) {
                                if (user.getIsVip() == 0) {
                                    startActivity(new Intent(LoginMiddleActivity.this, VipActivity.class));
                                }
                            }
                        } else {
                            if (TextUtils.isEmpty(model.getMsg())) {
                                showFailToast(topBar, "网络异常，请重试！");
                            } else {
                                showFailToast(topBar, model.getMsg());
                            }


                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows a plain login-failed toast rather than the
                        // network text used by registerWechatUser.
                        dismissLoading();
                        showFailToast(topBar, "登录失败");
                    }


                });
    }

    /**
     * RegisterActivity.startRegister launches with request code 100, and RegisterActivity sets
     * RESULT_OK only after a successful registration. When both match, this screen closes behind
     * it; any other result leaves it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 100)
                finish();
        }
    }
}
