/*
 * Signs a user in with account and password. login validates the two fields in order, hashes the
 * password with MD5 and posts a form to the account server. onLoginResult receives the reply on
 * the main thread. On code 200 it stores the user with the hashed password in UserSession, returns
 * RESULT_OK and closes the screen. It also opens the VIP page when buying was requested and the
 * user isn't VIP.
 */
package com.zendelix.oomtt.loginAndVip.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zendelix.oomtt.R;
import com.zendelix.oomtt.base.BaseActivity;
import com.zendelix.oomtt.loginAndVip.model.ApiModel;
import com.zendelix.oomtt.loginAndVip.model.User;
import com.zendelix.oomtt.support.Md5Util;
import com.zendelix.oomtt.support.UserSession;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

/**
 * Sign-in with account and password; answers RESULT_OK to LoginMiddleActivity on success.
 */
public class LoginActivity extends BaseActivity {
    /**
     * Read from the "isBuy" extra. When true, a signed-in user whose isVip is 0 is sent on to
     * VipActivity.
     */
    private boolean buyFlag = false;
    private QMUITopBarLayout topBar;
    private EditText account;
    private EditText password;

    public static void startLogin(Activity activity, boolean buy) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("isBuy", buy);
        // The result comes back to the caller under request code 100.
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity;
    }

    @Override
    protected void initViews() {
        buyFlag = getIntent().getBooleanExtra("isBuy", false);
        topBar = findViewById(R.id.topbar);
        account = findViewById(R.id.et_account);
        password = findViewById(R.id.et_pass);
        topBar.setTitle("账号登录");
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.topbar_right_btn).setOnClickListener(v -> finish());
        findViewById(R.id.login).setOnClickListener(this::login);
    }

    private void login(View view) {
        String name = account.getText().toString();
        String pwd = password.getText().toString();
        String errorMsg = null;
        // Checks stop at the first failure, so only one message shows. For example, account "abc"
        // with an empty password reports the account length, not the missing password.
        if (name.isEmpty()) {
            errorMsg = "请输入账号";
        } else if (name.length() < 6) {
            errorMsg = "账号的长度不能少于6个字符";
        } else if (pwd.isEmpty()) {
            errorMsg = "请输入密码";
        } else if (pwd.length() < 6) {
            errorMsg = "密码的长度不能少于6个字符";
        }
        if (errorMsg != null) {
            showInfoToast(view, errorMsg);
            return;
        }
        showLoading("正在登录...");
        // The hash is computed once and used twice: it is sent as pwd, then kept on the saved
        // user, so this class never stores the plain password.
        String encryptedPwd = Md5Util.md5(pwd);
        RxHttpFormParam request = RxHttp.postForm("api/dologin");
        request.add("appid", "YOUR_APP_ID");
        request.add("username", name);
        request.add("pwd", encryptedPwd);
        // RxLife.toMain delivers the reply on the main thread and ties the subscription to this
        // activity's lifecycle.
        request.asClass(ApiModel.class).to(RxLife.toMain(this))
                .subscribe(model -> onLoginResult(model, encryptedPwd), e -> {
                    // Any transport or parse error closes the loading dialog and shows a generic
                    // network message.
                    dismissLoading();
                    showInfoToast(topBar, "网络异常，请重试！");
                });
    }

    private void onLoginResult(ApiModel model, String encryptedPwd) {
        dismissLoading();
        // Only code 200 counts as success; any other code keeps the screen open with a message.
        if (model.getCode() == 200) {
            Toast.makeText(this, "登录成功", Toast.LENGTH_LONG).show();
            User user = model.getObj();
            user.setPassword(encryptedPwd);
            UserSession.getInstance().saveUser(user);
            // The result is set before finish so the caller receives RESULT_OK.
            setResult(RESULT_OK);
            finish();
            if (buyFlag && user.getIsVip() == 0) {
                // Starting an activity right after finish still works, because finish only
                // schedules this screen to close.
                startActivity(new Intent(this, VipActivity.class));
            }
        } else {
            // Shows the server's message when it sends one, or the generic network text otherwise.
            showInfoToast(topBar, TextUtils.isEmpty(model.getMsg()) ? "网络异常，请重试！" : model.getMsg());
        }
    }
}
