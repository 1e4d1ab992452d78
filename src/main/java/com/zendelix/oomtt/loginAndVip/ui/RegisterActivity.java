/*
 * Registers an account from a username and password form. A tap on register runs the validation
 * chain, hashes the password with MD5 and posts it to api/doRegister with loginType 1. On success
 * it saves the returned user in UserSession and sets RESULT_OK, which lets LoginMiddleActivity
 * (waiting on request code 100) close too. In a purchase flow it then opens VipActivity for users
 * who are not VIP.
 */
package com.zendelix.oomtt.loginAndVip.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendelix.oomtt.R;
import com.zendelix.oomtt.activty.PrivacyActivity;
import com.zendelix.oomtt.base.BaseActivity;
import com.zendelix.oomtt.loginAndVip.model.ApiModel;
import com.zendelix.oomtt.loginAndVip.model.User;
import com.zendelix.oomtt.support.Md5Util;
import com.zendelix.oomtt.support.UserSession;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class RegisterActivity extends BaseActivity {
    private boolean buyFlag = false;

    /**
     * Requires an Activity because the screen is started for result with request code 100.
     */
    public static void startRegister(Activity activity, boolean buy) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra("isBuy", buy);
        activity.startActivityForResult(intent, 100);
    }

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.et_account)
    EditText account;
    @BindView(R.id.et_pass)
    EditText password;
    @BindView(R.id.et_pass1)
    EditText password1;
    @BindView(R.id.agree)
    ImageView agree;

    @Override
    protected int getLayoutId() {
        return R.layout.login_registeractivity;
    }

    @Override
    protected void initViews() {
        // Defaults to false when the extra is absent.
        buyFlag = getIntent().getBooleanExtra("isBuy", false);
        topBar.setTitle("注册");
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Validation runs in a fixed order and stops at the first failure: empty account, account
     * under 6 characters, empty password, password under 6 characters, mismatch with the
     * confirmation, then the unticked agreement. For example, account "abc" with an empty password
     * reports the short account, not the missing password.
     */
    @OnClick({R.id.register, R.id.userRule, R.id.privateRule, R.id.agreeLayout})
    public void registerAction(View view) {
        switch (view.getId()) {
            case R.id.register: {
                String name = account.getText().toString();
                String pwd = password.getText().toString();
                String pwd1 = password1.getText().toString();
                String errorMsg = null;
                if (name.isEmpty()) {
                    errorMsg = "请输入账号";
                } else if (name.length() < 6) {
                    errorMsg = "账号的长度不能少于6个字符";
                } else if (pwd.isEmpty()) {
                    errorMsg = "请输入密码";
                } else if (pwd.length() < 6) {
                    errorMsg = "密码的长度不能少于6个字符";
                } else if (!pwd.equals(pwd1)) {
                    errorMsg = "密码不一致";
                } else if (!agree.isSelected()) {
                    // This branch shows its own toast and leaves errorMsg null, so the shared
                    // toast after the chain does not fire a second time.
                    showInfoToast(topBar, "请阅读并勾选用户协议");
                } else {
                    showLoading("请稍后...");
                    // Only the MD5 of the password is sent, and the same hash is stored on the
                    // saved User.
                    String encryptedPwd=Md5Util.md5(pwd);
                    RxHttpFormParam request =  RxHttp.postForm("api/doRegister");
                    request.add("appid", "YOUR_APP_ID");
                    request.add("username", name);
                    request.add("pwd", encryptedPwd);
                    // loginType 1 marks a form registration; LoginMiddleActivity sends 2 for
                    // WeChat.
                    request.add("loginType", "1");
                    request.asClass(ApiModel.class)
                            .to(RxLife.toMain(this))
                            .subscribe(new io.reactivex.rxjava3.observers.DefaultObserver<ApiModel>() {
                                @Override
                                public void onComplete() {

                                }

                                @Override
                                public void onNext(ApiModel model) {

                                    // Loading is dismissed before any branch, so every server
                                    // reply clears it.
                                    dismissLoading();
                                    if (model.getCode() == 200) {
                                        Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_LONG).show();
                                        User user = model.getObj();
                                        user.setPassword(encryptedPwd);
                                        UserSession.getInstance().saveUser(user);
                                        // The result is set before finish so it reaches
                                        // LoginMiddleActivity, which closes on RESULT_OK for
                                        // request code 100.
                                        setResult(RESULT_OK);
                                        finish();
                                        if (buyFlag) {
                                            if (user.getIsVip() == 0) {
                                                startActivity(new Intent(RegisterActivity.this, VipActivity.class));
                                            }
                                        }
                                    } else {
                                        // Code 1 means the account already exists. Other codes
                                        // show the server message, or the generic network text
                                        // when that message is empty.
                                        if (model.getCode() == 1) {
                                            // view is the tapped register button captured from the
                                            // click handler, and the toasts anchor on it.
                                            showFailToast(view, "账号已存在");
                                        } else {
                                            if (TextUtils.isEmpty(model.getMsg())) {
                                                showFailToast(view, "网络异常，请重试！");
                                            } else {
                                                showFailToast(view, model.getMsg());
                                            }

                                        }

                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    dismissLoading();
                                    showFailToast(view, "网络异常，请重试！");
                                }
                            });
                }
                // errorMsg is non-null only when a validation step failed; once a request has been
                // sent it stays null.
                if (errorMsg != null)
                    showInfoToast(view, errorMsg);
            }
            break;
            case R.id.agreeLayout: {
                agree.setSelected(!agree.isSelected());
                agree.setImageResource(agree.isSelected() ? R.mipmap.login_checkbox_sel : R.mipmap.login_checkbox_nor);
            }
            break;
            case R.id.userRule: {
                PrivacyActivity.startPrivacy(this, 1);
            }

            break;
            case R.id.privateRule: {
                PrivacyActivity.startPrivacy(this, 0);
            }

            break;
        }
    }
}
